package shared;

/** A payload that a dispatcher hands to a fragment. */
public final class Payload {
}
