package app.dispatch;

/** The user's consent, and the app instance id known under it. */
public final class ConsentSettings {
    public final ConsentState consent;
    public final StoredString appInstanceId = new StoredString();

    public ConsentSettings(ConsentState consent) {
        this.consent = consent;
    }

    public ConsentState getConsent() {
        return consent;
    }

    /** A string kept in memory. */
    public static final class StoredString {
        /**
         * Volatile, so a value stored on one thread is seen by reads on any other.
         */
        public volatile String value;

        public void store(String value) {
            this.value = value;
        }
    }
}
