// Stands in for the licensing library's checker; the licensing service it binds refuses every check.
package Q0;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public final class c implements ServiceConnection {
    public static final Random j = new SecureRandom();
    public Object a;
    public final Context c;
    public final f_2 d;
    public final Handler e;
    public final String f;
    public final String g;
    public final Queue i = new LinkedList();

    public c(Context context, f_2 policy) {
        this.c = context;
        this.d = policy;
        this.f = context.getPackageName();
        String version = "";
        try {
            version = String.valueOf(context.getPackageManager().getPackageInfo(f, 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
        }
        this.g = version;
        HandlerThread thread = new HandlerThread("background thread");
        thread.start();
        this.e = new Handler(thread.getLooper());
    }

    /** The service could not be reached: the check ends as a retry response. */
    public final synchronized void b(d_2 validator) {
        validator.a(f_2.RETRY);
    }

    /** Runs the queued checks against the bound service, which refuses each one. */
    public final synchronized void c() {
        Object validator;
        while ((validator = i.poll()) != null) {
            b((d_2) validator);
        }
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder service) {
        // A connection without a binder is no licensing service: it stays unbound and refuses too.
        a = service;
        c();
    }

    @Override
    public final synchronized void onServiceDisconnected(ComponentName name) {
        a = null;
    }
}
