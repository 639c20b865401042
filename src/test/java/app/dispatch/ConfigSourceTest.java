/*
 * Checks ConfigSource by kind under Robolectric. The flag reads start at false and follow values
 * written into the measurement flag fields, and each executorFactory call builds a new executor
 * whose threads are named worker-1. Kind 7 returns a DefaultService, kind 10 gives the boot clock
 * and returns a value unchanged, and kind 0 returns FirebaseAnalytics' connector.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.google.android.gms.internal.measurement.E3;
import com.google.android.gms.internal.measurement.d3;
import com.google.android.gms.internal.measurement.m3;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.provider.FirebaseInitProvider;

import components.DefaultService;

import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigSourceTest {
    @Test
    public void flagReadsFollowTheirKinds() {
        assertEquals(Boolean.FALSE, ConfigSource.readBooleanFlag.getConfigValue());
        assertEquals(Boolean.FALSE, ConfigSource.readBooleanFlagAlt.getConfigValue());
        assertEquals(Boolean.FALSE, ConfigSource.executorFactory.getConfigValue());
        assertTrue(FlagRegistry.flags.contains(m3.a));
        // These writes change static state shared by every later test in the process, so the
        // finally block puts each one back.
        d3.n0.a = 4294967297L;
        m3.a.a = null;
        E3.a.a = null;
        try {
            assertEquals(1, ConfigSource.readIntFlag.getConfigValue());
            // With m3.a.a and E3.a.a set to null, both boolean reads throw NullPointerException.
            assertThrows(NullPointerException.class, ConfigSource.readBooleanFlag::getConfigValue);
            assertThrows(NullPointerException.class, ConfigSource.readBooleanFlagSecondary::getConfigValue);
        } finally {
            d3.n0.a = 0L;
            m3.a.a = Boolean.FALSE;
            E3.a.a = Boolean.FALSE;
        }
    }

    @Test
    public void servicesClockIdentityAndConnector() throws Exception {
        ExecutorService first = (ExecutorService) ConfigSource.executorFactory.createService();
        assertNotSame(first, ConfigSource.executorFactory.createService());
        // The thread name follows the worker-kind-n pattern with kind 1.
        assertTrue(first.submit(() -> Thread.currentThread().getName()).get().startsWith("worker-1-"));
        assertTrue(new ConfigSource(7).createService() instanceof DefaultService);
        // Robolectric's clock stands still unless it is advanced, so the two reads match exactly.
        assertEquals(SystemClock.elapsedRealtime(), new ConfigSource(10).elapsedRealtimeMillis());
        // The label has no effect, and the value comes back as given.
        assertEquals(64177, new ConfigSource(10).identity(64177, "user"));
        // The init provider runs before the lookup so that the Firebase components exist.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        assertSame(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a,
                new ConfigSource(0).getAnalyticsConnector(V0.g_2.b().d));
    }
}
