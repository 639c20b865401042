package app.dispatch;

/** A client's link to the measurement service; lastActiveAt is when it last reached it. */
public final class UploadContext {
    public final AppComponent app;
    public final InstanceIdManager service;
    /**
     * Volatile, so other threads see the latest time; it stays 0 until markActive first runs.
     */
    public volatile long lastActiveAt;

    public UploadContext(AppComponent app, InstanceIdManager service) {
        this.app = app;
        this.service = service;
    }

    public void markActive() {
        lastActiveAt = app.clock.currentTimeMillis();
    }
}
