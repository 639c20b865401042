package splashscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zendetro.stellarium.mobile.Stellarium;

/** Start-screen callback: the activity form keeps it up, kind 7 takes it down. */
public final class SplashScreenCallback {
    public final int kind;

    public SplashScreenCallback(Activity activity) {
        // The activity is not kept; this form is kind 0, which only holds the screen up.
        this(0);
    }

    public SplashScreenCallback(int kind) {
        this.kind = kind;
    }

    /** Held until the engine calls Stellarium.hideStellariumSplashScreen(). */
    public boolean keepOnScreen() {
        return !Stellarium.splashHidden;
    }

    public void onLeave(View startScreen) {
        // Any other kind leaves the view in place.
        if (kind == 7) {
            ((ViewGroup) startScreen.getParent()).removeView(startScreen);
        }
    }
}
