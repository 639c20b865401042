/*
 * Checks FetchTask on a HandlerThread whose looper Robolectric controls. The meta reaches the
 * handle only after 500 ms of looper time, and a target that is no ServiceHost throws
 * ClassCastException when run.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import work.WorkHandle;

@RunWith(RobolectricTestRunner.class)
public class FetchTaskTest {
    @Test
    public void postsToTheHostsWorkerWhichHandsTheMetaToTheHandleAfterTheDelay() {
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        Looper looper = thread.getLooper();
        WorkHandle handle = new WorkHandle(new ServiceHost(new ServiceRuntime(new Scheduler(looper))));

        new FetchTask(handle, 500, 42).run();
        // run only posts a delayed message, so the handle still holds 0.
        assertEquals(0, handle.meta);
        ShadowLooper worker = shadowOf(looper);
        // idle() runs only messages that are already due, so the meta stays 0 until the clock
        // moves 500 ms.
        worker.idle();
        assertEquals(0, handle.meta);
        worker.idleFor(Duration.ofMillis(500));
        assertEquals(42, handle.meta);
        thread.quit();
    }

    @Test
    public void aTargetThatIsNoServiceHostFailsAtRun() {
        FetchTask task = new FetchTask(new WorkHandle(new Object()), 0, 1);
        assertThrows(ClassCastException.class, task::run);
    }
}
