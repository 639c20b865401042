/*
 * Drives one start of the free activity and prints what it observes instead of asserting it, so
 * the run fails only on an exception.
 */
package com.zendetro.stellarium.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.google.firebase.provider.FirebaseInitProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import t1.RemoteConfigBackend;

/**
 * Starts the app under Robolectric, the Android host here: mvn -q test -Dtest=RunStellarium
 * -Dsurefire.failIfNoSpecifiedTests=false. It launches StellariumFree, makes the calls the engine
 * makes at start, and prints what the activity shows and what the engine stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
public class RunStellarium {
    @Test
    public void run() throws Exception {
        RemoteConfigBackend.template = new JSONObject().put("welcome_message", "Clear skies");
        // Creates Firebase's init provider before the activity is built, so Firebase is set up
        // when the activity starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // setup() carries the activity through create, start, resume and becoming visible.
        ActivityController<StellariumFree> controller = Robolectric.buildActivity(StellariumFree.class).setup();
        StellariumFree activity = controller.get();
        // Runs the work that startup posted to the main looper before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        print("activity", activity.getClass().getSimpleName() + " resumed, content "
                + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getClass().getSimpleName());
        print("keep screen on", (activity.getWindow().getAttributes().flags & 128) != 0);
        print("system bars visible", (activity.getWindow().getInsetsController().getRequestedVisibleTypes()
                & WindowInsets.Type.systemBars()) != 0);
        // More than one decor child means a view sits beside the content, such as the start-screen
        // view.
        print("start screen shown", decor.getChildCount() > 1);
        Stellarium.hideStellariumSplashScreen();
        // dispatchOnPreDraw returns true when a listener cancels the draw, so false here means
        // that after the hide the frame was let through.
        print("start screen held back a frame after hide", decor.getViewTreeObserver().dispatchOnPreDraw());
        print("start screen shown after hide", decor.getChildCount() > 1);
        Stellarium.startCheckLicence(1L);
        Stellarium.initBilling(2L);
        // Blocks until an empty task submitted to billingClient.e() finishes, then drains the main
        // looper again before the results are read.
        activity.billingHelper.billingClient.e().submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
        print("remote config", Stellarium.getRemoteConfigJson());
        for (Object call : ShadowStellarium.calls) {
            print("engine received", call);
        }
        // Takes the activity through pause, stop and destroy so its teardown runs too.
        controller.pause().stop().destroy();
        print("activity", "finished");
    }

    private static void print(String what, Object value) {
        System.out.println("RunStellarium: " + what + ": " + value);
    }
}
