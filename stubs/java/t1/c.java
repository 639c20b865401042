// Stands in for Firebase Remote Config: fetches from the server stand-in and activates what changed.
package t1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.concurrent.Executor;

import u1.CacheClient;
import u1.f_2;

public final class c {
    /** Minimum fetch interval in seconds; a newer fetch is reused. */
    public volatile long a = 43200L;
    public final Executor c;
    public final u1.j_2 h;
    private f_2 fetched;

    public c(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        this.c = main::post;
        this.h = new u1.j_2(c, new CacheClient(new File(context.getFilesDir(), "frc_activate.json")),
                new CacheClient(new File(context.getFilesDir(), "frc_defaults.json")));
    }

    /** Loads the activated and default values from their files. */
    public final void c() {
        c.execute(() -> {
            h.c.c();
            h.d.c();
        });
    }

    /** Fetch and activate: the task's result says whether the activated values changed. */
    public final Task a() {
        return Tasks.a(c, () -> {
            if (fetched == null || System.currentTimeMillis() - fetched.a >= a * 1000L) {
                fetched = RemoteConfigBackend.fetch();
            }
            f_2 active = h.c.c();
            // Compares values; Firebase compares fetch times, so unchanged refetched values would
            // activate there.
            if (active != null && active.b.toString().equals(fetched.b.toString())) {
                return false;
            }
            h.c.b(fetched);
            return true;
        });
    }
}
