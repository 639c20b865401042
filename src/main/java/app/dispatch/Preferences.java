/*
 * Wraps SharedPreferences so the cached app instance id is written under the key
 * "app_instance_id".
 */
package app.dispatch;

import android.content.SharedPreferences;

/** The measurement's stored preferences. */
public final class Preferences {
    public final Pref cachedInstanceId;

    public Preferences(SharedPreferences prefs) {
        this.cachedInstanceId = new Pref(prefs, "app_instance_id");
    }

    /** One string under its key; null removes it. */
    public static final class Pref {
        public final SharedPreferences prefs;
        public final String key;

        public Pref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public void set(String value) {
            // apply writes asynchronously, and putString with null removes the key.
            prefs.edit().putString(key, value).apply();
        }
    }
}
