/*
 * One object type serves several callback interfaces, and the kind fixed at construction picks the
 * branch taken in flag reads and service creation. Flag reads take a value from a holder,
 * null-check or unbox it, and return it boxed. Service creation yields either a new default
 * service or a single-thread executor. The clock, identity mapping, analytics connector lookup and
 * task-completion handler behave the same for every kind.
 */
package app.dispatch;

import android.os.SystemClock;
import android.util.Log;

import clock.Clock;
import com.google.android.gms.internal.measurement.E3;
import com.google.android.gms.internal.measurement.Q3;
import com.google.android.gms.internal.measurement.T3;
import com.google.android.gms.internal.measurement.d3;
import com.google.android.gms.internal.measurement.m3;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import components.ComponentScope;
import components.ConnectorFactory;
import components.DefaultService;
import components.WorkerThreadFactory;
import mapping.IntMapper;
import providers.ServiceProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared callback object; {@link #kind} selects which behaviour each method uses. */
public final class ConfigSource implements FlagSupplier, ConnectorFactory, ServiceProvider, Clock, OnCompleteListener, IntMapper {
    /**
     * Kinds 0 to 4 select the flag read in getConfigValue; kind 11 falls to the executor branch of
     * createService.
     */
    public static final ConfigSource readBooleanFlag = new ConfigSource(0);
    public static final ConfigSource readBooleanFlagAlt = new ConfigSource(1);
    public static final ConfigSource readIntFlag = new ConfigSource(2);
    public static final ConfigSource readBooleanFlagSecondary = new ConfigSource(3);
    public static final ConfigSource readBooleanFlagTertiary = new ConfigSource(4);
    public static final ConfigSource executorFactory = new ConfigSource(11);

    public static ConfigSource cached;
    public final int kind;

    public ConfigSource(int kind) {
        this.kind = kind;
    }

    @Override
    public Object getConfigValue() {
        // Any kind other than 0 to 3, including 4 and 11, takes the default branch.
        switch (kind) {
            case 0:
                {
                    Boolean enabled = (Boolean) m3.a.b();
                    // getClass() throws NullPointerException when the holder yields null, so a
                    // missing value fails here rather than at the caller.
                    enabled.getClass();
                    return enabled;
                }
            case 1:
                {
                    Boolean enabled = (Boolean) Q3.d.b();
                    enabled.getClass();
                    return enabled;
                }
            case 2:
                {
                    // The cast narrows the long to int, so values outside int range wrap; for
                    // example 4294967297 becomes 1.
                    return (int) ((Long) d3.n0.b()).longValue();
                }
            case 3:
                {
                    // Unboxing throws NullPointerException on null before the value is boxed
                    // again.
                    boolean enabled = (Boolean) E3.a.b();
                    return new Boolean(enabled);
                }
            default:
                {
                    boolean enabled = (Boolean) T3.a.b();
                    return new Boolean(enabled);
                }
        }
    }

    @Override
    public Object createService() {
        // Only kind 7 gets a DefaultService; every other kind, including 11, gets a new
        // single-thread executor.
        switch (kind) {
            case 7:
                return new DefaultService();
            default:
                ExecutorService e = Executors.newSingleThreadExecutor(new WorkerThreadFactory(1));
                com.google.android.gms.internal.measurement.I1_2.b(e);
                return e;
        }
    }

    @Override
    public long elapsedRealtimeMillis() {
        // Milliseconds since boot, counting deep sleep, so the value does not jump when wall-clock
        // time is changed.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public int identity(int value, String label) {
        int kind = this.kind;
        return value;
    }

    @Override
    public Object getAnalyticsConnector(ComponentScope scope) {
        return AnalyticsConnectorRegistrar.zza(scope);
    }

    @Override
    public void onComplete(Task task) {
        // A successful result is cast to Boolean and null-checked through getClass(), and its
        // value is otherwise dropped; a failure is only logged.
        if (task.isSuccessful()) {
            ((Boolean) task.getResult()).getClass();
        } else {
            Log.i("Stellarium", "Remote Config fetch failed");
        }
    }
}
