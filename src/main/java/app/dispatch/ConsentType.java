package app.dispatch;

/** A kind of consent. */
public enum ConsentType {
    /**
     * ConsentState.isGranted looks for these values in its granted set.
     */
    ANALYTICS_STORAGE
}
