/*
 * Robolectric tests that launch StellariumFree through AppTest and check what it leaves in
 * Android's public state: window insets, the decor view tree, started intents, toasts and the
 * default uncaught-exception handler. The static Stellarium calls act on the launched activity, so
 * each test launches it first. Stellarium's test-loop flag and ShadowStellarium's recorded calls
 * are static, so the assertions depend on the order of steps within a test. barsVisible is the
 * shared helper that reads status-bar visibility after the main looper has run.
 */
package com.zendetro.stellarium.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.hardware.GeomagneticField;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StellariumFreeTest {
    /**
     * Drains the main looper first so that inset changes the activity has posted are applied, then
     * gives true only when status bars are among the requested visible types.
     */
    private static boolean barsVisible(StellariumFree activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (activity.getWindow().getInsetsController().getRequestedVisibleTypes() & WindowInsets.Type.statusBars()) != 0;
    }

    @Test
    public void launchSetsUpTheFullScreenActivity() {
        StellariumFree activity = AppTest.launch();
        assertEquals(2131558400, activity.getThemeResId());
        assertNull(activity.getActionBar());
        assertTrue((activity.getWindow().getAttributes().flags & 128) != 0);
        assertFalse(barsVisible(activity));
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, activity.getWindow().getInsetsController().getSystemBarsBehavior());
        assertNotNull(activity.licenseChecker);
        assertSame(activity, activity.billingHelper.stellarium);
        // isTestLoopMode is static, so it has to read false before the second launch, whose
        // TEST_LOOP action turns it on.
        assertFalse(Stellarium.isTestLoopMode());
        AppTest.launch(new Intent("com.google.intent.action.TEST_LOOP"));
        assertTrue(Stellarium.isTestLoopMode());
    }

    @Test
    public void startScreenStaysUntilTheEngineHidesIt() {
        StellariumFree activity = AppTest.launch();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // While the start screen is up, the decor holds an extra child, which the hide call
        // removes (2, then 1).
        assertEquals(2, decor.getChildCount());
        // dispatchOnPreDraw returns true when a listener cancels the draw, so true here means
        // frames are held back until the engine hides the start screen.
        assertTrue("first frames held back", decor.getViewTreeObserver().dispatchOnPreDraw());
        Stellarium.hideStellariumSplashScreen();
        assertFalse(decor.getViewTreeObserver().dispatchOnPreDraw());
        assertEquals(1, decor.getChildCount());
    }

    @Test
    public void systemBarsFollowMultiWindowFocusAndKeyboard() {
        StellariumFree activity = AppTest.launch();
        // The flag is set on the shadow as well as passed to the callback, because the focus
        // checks below give a different result once it is cleared.
        shadowOf(activity).setInMultiWindowMode(true);
        activity.onMultiWindowModeChanged(true, new Configuration());
        assertTrue(barsVisible(activity));
        activity.onWindowFocusChanged(true);
        assertTrue(barsVisible(activity));
        shadowOf(activity).setInMultiWindowMode(false);
        // Losing focus leaves the bars shown even after multi-window ends; only regaining focus
        // outside multi-window hides them.
        activity.onWindowFocusChanged(false);
        assertTrue("nothing changes while focus is elsewhere", barsVisible(activity));
        activity.onWindowFocusChanged(true);
        assertFalse(barsVisible(activity));

        View decor = activity.getWindow().getDecorView();
        // Keyboard insets drive imeVisible; showing the bars while the keyboard is open and then
        // closing it must leave them hidden again.
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder().setVisible(WindowInsets.Type.ime(), true).build());
        assertTrue(activity.imeVisible);
        activity.showSystemBars();
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder().setVisible(WindowInsets.Type.ime(), false).build());
        assertFalse(activity.imeVisible);
        assertFalse("keyboard closed: bars hidden again", barsVisible(activity));
    }

    @Test
    public void appActionsStartTheirIntents() {
        StellariumFree activity = AppTest.launch();
        String id = activity.getPackageName();
        Stellarium.rateApp();
        // Robolectric's activity checking is off by default, so the market intent counts as
        // started even though nothing resolves it.
        assertEquals(Uri.parse("market://details?id=" + id), shadowOf(activity).getNextStartedActivity().getData());
        Intent web = StellariumFree.buildStoreIntent("https://play.google.com/store/apps/details");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // Now only the web store intent resolves, so the test expects rateApp to start that intent
        // in place of the market one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Stellarium.rateApp();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        Stellarium.sendSupportMessage();
        // Activity checking is still on and no mail app resolves mailto:, so sendSupportMessage
        // shows a toast and starts nothing.
        assertEquals("No email clients are installed on this device.", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        Stellarium.sendSupportMessage();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Stellarium 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\nPackage: " + id + "\n"));

        Stellarium.openSubscriptionManagement();
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(activity).getNextStartedActivity().getDataString());
        Stellarium.openAppSettings();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", id, null), settings.getData());
    }

    @Test
    public void deviceFactsAndTheCrashHandler() {
        AppTest.launch();
        // Robolectric reports no rounded display corners, so all four radii come back as 0.
        assertEquals(Arrays.asList(0, 0, 0, 0), Arrays.asList(Stellarium.getLeftCornerRadiusPx(),
                Stellarium.getRightCornerRadiusPx(), Stellarium.getTopCornerRadiusPx(), Stellarium.getBottomCornerRadiusPx()));
        // Read from Robolectric's clock so that the expected field is built for the same time the
        // code reads; the 0.01 tolerance absorbs small differences.
        long now = ShadowSystem.currentTimeMillis();
        float declination = Stellarium.getGeomagneticDeclination(48.85f, 2.35f, 35f);
        assertEquals(new GeomagneticField(48.85f, 2.35f, 35f, now).getDeclination(), declination, 0.01f);

        // Mimics a camera session closing race: this message plus the
        // CameraCaptureSessionImpl.stopRepeating frame is the case the handler is expected to
        // recognise.
        IllegalStateException race = new IllegalStateException("Session has been closed; further changes are illegal.");
        race.setStackTrace(new StackTraceElement[] {new StackTraceElement(
                "android.hardware.camera2.impl.CameraCaptureSessionImpl", "stopRepeating", "CameraCaptureSessionImpl.java", 1)});
        List<Throwable> passedOn = new ArrayList<>();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), race);
        // The installed default handler reports the race through a single
        // nativeNotifyArCoreCrashed call, which ShadowStellarium records.
        assertEquals(Arrays.asList(Arrays.asList("nativeNotifyArCoreCrashed")), ShadowStellarium.calls);
        // Called directly with a previous handler, the race is not passed on, so passedOn stays
        // empty.
        Stellarium.handleUncaughtException((t, e) -> passedOn.add(e), Thread.currentThread(), race);
        assertTrue(passedOn.isEmpty());
        // This exception has a different message and no camera frame, so it goes on to the
        // previous handler unchanged.
        IllegalStateException other = new IllegalStateException("Session has been closed");
        Stellarium.handleUncaughtException((t, e) -> passedOn.add(e), Thread.currentThread(), other);
        assertEquals(Arrays.asList(other), passedOn);
    }
}
