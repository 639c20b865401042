// Stands in for the licensing library's obfuscated preferences.
package W;

import android.content.SharedPreferences;

import Q0.a_2;

public final class m_2 {
    public final SharedPreferences a;
    public final a_2 b;

    public m_2(SharedPreferences prefs, a_2 obfuscator) {
        this.a = prefs;
        this.b = obfuscator;
    }

    /** The stored value, or the default when it is missing or does not decrypt here. */
    public final String k(String key, String def) {
        String stored = a.getString(key, null);
        String value = stored == null ? null : b.b(stored, key);
        return value == null ? def : value;
    }

    public final void l(String key, String value) {
        a.edit().putString(key, b.a(value, key)).apply();
    }
}
