package app.dispatch;

import com.google.android.gms.internal.measurement.D_2;

import java.util.Iterator;
import java.util.LinkedHashMap;

/** The EES configs by appId, least recently used first, at most maxSize of them. */
public final class ConfigCache {
    public final Object lock = new Object();
    public final Entries entries = new Entries();
    public final EventProcessor processor;
    public final int maxSize;
    public int size;
    public int hitCount;
    public int missCount;

    public ConfigCache(EventProcessor processor, int maxSize) {
        this.processor = processor;
        this.maxSize = maxSize;
    }

    /** Each config counts as one. */
    public static int sizeOf(String appId, D_2 config) {
        return 1;
    }

    public void put(String appId, D_2 config) {
        synchronized (lock) {
            // Replacing an appId leaves the size unchanged. In access order, the put also makes
            // that entry the most recent.
            if (entries.map.put(appId, config) == null) {
                size += sizeOf(appId, config);
            }
        }
        // Trimming takes the lock again itself, after the put has released it.
        trimToSize();
    }

    /** Drops the least recently used configs until at most maxSize remain. */
    public void trimToSize() {
        synchronized (lock) {
            // Values iterate least recently used first, so the oldest configs go first. With
            // maxSize 20, a 21st config drops the oldest.
            Iterator it = entries.map.values().iterator();
            while (size > maxSize && it.hasNext()) {
                it.next();
                it.remove();
                size--;
            }
        }
    }

    /** The entries in access order. */
    public static final class Entries {
        /**
         * The true flag orders by access, so each get or put moves its key to the end.
         */
        public final LinkedHashMap map = new LinkedHashMap(16, 0.75f, true);
    }
}
