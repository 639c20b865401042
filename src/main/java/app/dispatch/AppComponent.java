/*
 * Bundles the runtime's shared parts, each set once in the constructor. It also offers static
 * checks that throw when the part passed to them is null.
 */
package app.dispatch;

import time.WallClock;

/** The measurement runtime's shared parts. */
public final class AppComponent {
    public final Logger logger;
    public final WallClock clock;
    public final ConsentSettings consentSettings;
    public final Preferences preferences;
    public final Messenger messenger;
    public final Scheduler scheduler;

    /**
     * No argument is checked here, so a null part is stored as given; only a later call to one of
     * the static checks below rejects it.
     */
    public AppComponent(Logger logger, WallClock clock, ConsentSettings consentSettings, Preferences preferences, Messenger messenger, Scheduler scheduler) {
        this.logger = logger;
        this.clock = clock;
        this.consentSettings = consentSettings;
        this.preferences = preferences;
        this.messenger = messenger;
        this.scheduler = scheduler;
    }

    // Each fails with IllegalStateException when the part was never made.
    public static void requireInitialized(Logger logger) {
        ComponentChecks.checkInitialized(logger);
    }

    public static void requireReady(Object part) {
        ComponentChecks.checkInitialized(part);
    }

    public static void requireEnabled(Preferences preferences) {
        ComponentChecks.checkInitialized(preferences);
    }
}
