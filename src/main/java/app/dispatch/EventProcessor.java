package app.dispatch;

import com.google.android.gms.internal.measurement.D_2;

/** Keeps each app's EES config, built from its stored bytes, in an LRU cache. */
public final class EventProcessor {
    public final MeasurementService service;
    public final AppComponent app;
    /**
     * At most 20 configs are cached; adding more drops the least recently used.
     */
    public final ConfigCache eesCache = new ConfigCache(this, 20);

    public EventProcessor(MeasurementService service) {
        this.service = service;
        // Requires service.app to be set before this processor is made.
        this.app = service.app;
    }

    /** The processor works on its service's worker. */
    public void ensureActive() {
        service.ensureReady();
    }

    /** The stand-in interpreter takes the config's bytes as they are. */
    public Object parseConfig(String appId, byte[] data) {
        // The appId is not used; the bytes alone make the config.
        return new D_2(data);
    }

    public void storeConfig(String appId, Object config) {
        // Anything that is not a D_2 fails here with ClassCastException.
        eesCache.put(appId, (D_2) config);
    }
}
