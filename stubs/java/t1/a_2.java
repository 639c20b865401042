// Stands in for Firebase's task that applies remote config settings (kind 0).
package t1;

import com.zendetro.stellarium.mobile.LicenceCallback;

import java.util.concurrent.Callable;

public final class a_2 implements Callable {
    public final c a;
    public final LicenceCallback b;

    public a_2(int kind, c remoteConfig, LicenceCallback settings) {
        this.a = remoteConfig;
        this.b = settings;
    }

    /** The settings hold the minimum fetch interval in seconds. */
    @Override
    public final Object call() {
        a.a = b.nativeHandle;
        return null;
    }
}
