package base;

/** A request that a dispatcher hands to its target. */
public final class Request {
}
