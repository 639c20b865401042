// Stands in for FirebaseApp: the manifest's FirebaseInitProvider sets it up when the process starts.
package V0;

import android.content.Context;

public final class g_2 {
    public static g_2 instance;
    public final ComponentGetter d;

    public g_2(Context context) {
        this.d = new ComponentGetter(context.getApplicationContext());
    }

    public static synchronized void c(Context context) {
        instance = new g_2(context);
    }

    public static synchronized g_2 b() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    /** An app is never deleted here, so there is nothing to check. */
    public final void a() {
    }
}
