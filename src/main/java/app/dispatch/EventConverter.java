package app.dispatch;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** Converts between events' param bundles and maps, and EES events into events. */
public final class EventConverter {
    /** The params as a map; with nested, params that are bundles become maps too. */
    public static HashMap toMap(Bundle bundle, boolean nested) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Without nested, a Bundle value goes into the map as the Bundle itself.
            map.put(key, nested && value instanceof Bundle ? toMap((Bundle) value, true) : value);
        }
        return map;
    }

    /** The EES event as an event from the app, under its stored name. */
    public static Event toEvent(b event) {
        // Targets and sources are swapped here, so a public name such as "session_start" comes
        // back as "_s".
        String name = EventNames.translate(event.a, EventNames.targetNames, EventNames.sourceNames);
        // A name with no stored form is kept unchanged; the origin is always "app".
        return new Event(name != null ? name : event.a, new EventParams(toBundle(event.c)), "app", event.b);
    }

    private static Bundle toBundle(Map<?, ?> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Keys must be strings; any other key fails with ClassCastException.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Map) {
                bundle.putBundle(key, toBundle((Map) value));
            } else {
                // Everything else becomes text: Integer 5 becomes "5" and Boolean true becomes
                // "true". A null value stays null.
                bundle.putString(key, Objects.toString(value, null));
            }
        }
        return bundle;
    }
}
