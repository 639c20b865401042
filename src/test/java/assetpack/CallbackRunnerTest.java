/*
 * Runs CallbackRunner in its modes, chosen by the last constructor argument, and checks the effect
 * of each one. The effects are a local testing service status, an intent dispatch, a foreground
 * notification, an activity result, and camera state callbacks picked by index.
 */
package assetpack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import alarm.IntentDispatcher;
import android.app.Notification;
import android.content.*;
import android.hardware.camera2.*;
import androidx.activity.a_2;
import androidx.work.impl.foreground.SystemForegroundService;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallbackRunnerTest {
    @Test
    public void status() throws Exception {
        var d = RuntimeEnvironment.getApplication().getFilesDir();
        var s = new LocalTestingService(d);
        new CallbackRunner(s, 7, "m").run();
        // Without a matching APK the service logs a failure with its throwable attached.
        assertNotNull(ShadowLog.getLogsForTag("LocalTestingService").get(0).throwable);
        new java.io.File(d, "m-1.apk").createNewFile();
        new CallbackRunner(s, 7, "m").run();
        // With m-1.apk present the module reaches status 4 under session id 7.
        assertEquals("4 7", s.states.getInt("status:m") + " " + s.states.getInt("session_id:m"));
    }

    @Test
    public void postings() {
        var d = new IntentDispatcher();
        var i = new Intent();
        new CallbackRunner(i, 5, d, 1).run();
        assertEquals(List.of(i), d.intents);
        // Mode 1 stores the start id 5 in the intent before handing the intent to the dispatcher.
        assertEquals(5, i.getIntExtra("KEY_START_ID", 0));
        var f = Robolectric.setupService(SystemForegroundService.class);
        var n = new Notification();
        new CallbackRunner(f, 3, n, 2).run();
        // Mode 2 posts the notification under id 3 on the service's notification manager.
        assertSame(n, shadowOf(f.mNotificationManager).getNotification(3));
        var r = new a_2();
        var e = new IntentSender.SendIntentException();
        new CallbackRunner(r, 9, e, 3).run();
        var x = r.results.get(9);
        // Mode 3 reports the exception to request code 9 with result code 0, carrying it in the
        // result data.
        assertEquals(0, x.getResultCode());
        assertSame(e, x.getResultData().getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
    }

    @Test
    public void camera() {
        var g = new ArrayList<>();
        var d = new CameraDevice.StateCallback() {
            public void onDisconnected(CameraDevice c) { g.add("disc"); }
            public void onOpened(CameraDevice c) { g.add("open"); }
            public void onClosed(CameraDevice c) { g.add("close"); }
            public void onError(CameraDevice c, int e) { g.add("err" + e); }
        };
        var s = new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession c) { g.add("conf"); }
            public void onConfigureFailed(CameraCaptureSession c) { g.add("fail"); }
            public void onReady(CameraCaptureSession c) { g.add("rdy"); }
            public void onActive(CameraCaptureSession c) { g.add("act"); }
            public void onClosed(CameraCaptureSession c) { g.add("end"); }
        };
        // Mode 4 treats the number as an index: 0 to 2 are the device's disconnected, opened and
        // closed callbacks, and 3 to 7 are the session's configured, failed, ready, active and
        // closed ones.
        for (int c = 0; c < 8; c++) new CallbackRunner(c < 3 ? d : s, null, c, 4).run();
        // Mode 5 calls the device's onError with the number, so 2 shows up as "err2".
        new CallbackRunner(d, null, 2, 5).run();
        assertEquals("[disc, open, close, conf, fail, rdy, act, end, err2]", g.toString());
    }
}
