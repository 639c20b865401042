/*
 * Follows a licence check from Stellarium.startCheckLicence, through the checker's binding of the
 * licensing service, to the cbLicenceStatusChanged callback recorded by ShadowStellarium. The
 * three tests cover a refused check, a bind that throws or cannot be made, and a bound service
 * that answers checks until the activity is destroyed.
 */
package com.zendetro.stellarium.mobile;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LicenceCheckTest {
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void refusedCheckIsReportedAndStoredForThisDeviceOnly() {
        StellariumFree activity = AppTest.launch();
        Stellarium.startCheckLicence(7L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(asList("cbLicenceStatusChanged", 7L, 0, 64179)), ShadowStellarium.calls);
        assertFalse(activity.licenseChecker.d.a());
        // A fresh launch reads back the stored count 1. After android_id changes, the next launch
        // reads 0, so the stored value is tied to the device id.
        assertEquals(1L, AppTest.launch().licenseChecker.d.d);
        Settings.Secure.putString(activity.getContentResolver(), "android_id", "another device");
        assertEquals("another device cannot read the stored retry count", 0L, AppTest.launch().licenseChecker.d.d);
    }

    @Test
    public void bindFailuresEndTheCheck() {
        StellariumFree activity = AppTest.launch();
        app().setThrowInBindService(new SecurityException());
        Stellarium.startCheckLicence(8L);
        // A bind that throws ends the check at once with its own values and leaves the checker's
        // queue empty.
        assertEquals(asList(asList("cbLicenceStatusChanged", 8L, 2, 6)), ShadowStellarium.calls);
        assertTrue(activity.licenseChecker.i.isEmpty());
        app().setThrowInBindService(null);
        app().declareActionUnbindable("Y29tLmFuZHJvaWQudmVuZGluZy5saWNlbnNpbmcuSUxpY2Vuc2luZ1NlcnZpY2U=");
        ShadowStellarium.calls.clear();
        Stellarium.startCheckLicence(9L);
        // When the service action cannot be bound, the check ends with the same values as the
        // refusal in the first test.
        assertEquals(asList(asList("cbLicenceStatusChanged", 9L, 0, 64179)), ShadowStellarium.calls);
    }

    @Test
    public void checksWhileBoundRunThroughTheQueueAndDestroyUnbinds() {
        app().setComponentNameAndServiceForBindService(new ComponentName("licensing", "Service"), new Binder());
        StellariumFree activity = AppTest.launch();
        Stellarium.startCheckLicence(1L);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.licenseChecker.a);
        Stellarium.startCheckLicence(2L);
        // Once the service is bound, the second check is answered without idling the looper.
        assertEquals(asList(asList("cbLicenceStatusChanged", 1L, 0, 64179), asList("cbLicenceStatusChanged", 2L, 0, 64179)),
                ShadowStellarium.calls);
        activity.onDestroy();
        assertNull(activity.licenseChecker.a);
        // Destroy drops the service and quits the checker's handler looper, so further posts are
        // refused.
        assertFalse("looper quit", activity.licenseChecker.e.post(() -> { }));
    }
}
