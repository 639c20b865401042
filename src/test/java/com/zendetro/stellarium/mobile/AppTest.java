package com.zendetro.stellarium.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/** Launches the app as the host does: the manifest's provider first, then the activity. */
final class AppTest {
    /** Clears what the engine stand-in recorded, which outlives a test. */
    static StellariumFree launch(Intent intent) {
        ShadowStellarium.calls.clear();
        // These statics outlive a test too, so they are reset along with the recorded calls.
        Stellarium.splashHidden = false;
        Stellarium.testLoopMode = false;
        // The provider must start before the activity. Without it the activity logs that Firebase
        // is not initialized.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        return Robolectric.buildActivity(StellariumFree.class, intent).setup().get();
    }

    static StellariumFree launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    /** Lets the billing client's executor and then the main looper finish their work. */
    static void settle(StellariumFree activity) throws Exception {
        // get() blocks until the no-op has run. Only then is the main looper idled, so work posted
        // there by the executor runs too.
        activity.billingHelper.billingClient.e().submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
