package components;

/** The service that kind 7 hands out; it holds no state. */
public final class DefaultService {
}
