package splashscreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Start screen: a plain view over the content that holds back the first frames while the keep
 * condition says so, then runs the leave callback.
 */
public class SplashScreen implements ViewTreeObserver.OnPreDrawListener, Runnable {
    public final Activity activity;
    public SplashScreenCallback keepCondition;
    public SplashScreenCallback leaveCallback;
    public View startScreen;

    public SplashScreen(Activity activity) {
        this.activity = activity;
    }

    /** Runs once onCreate has set the theme and content, so the decor view is not made early. */
    public void install() {
        // The task is posted instead of run now, so it runs after onCreate returns.
        new Handler(Looper.getMainLooper()).post(this);
    }

    public void setKeepOnScreenCondition(SplashScreenCallback callback) {
        keepCondition = callback;
    }

    public void setOnExitListener(SplashScreenCallback callback) {
        leaveCallback = callback;
    }

    @Override
    public void run() {
        // getDecorView creates the decor if it is absent, which is why this waits for the post.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        startScreen = new View(activity);
        startScreen.setBackgroundResource(com.zendetro.stellarium.mobile.R.color.start_screen);
        // Added last, so it draws over the content.
        decor.addView(startScreen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener stays registered until the keep condition clears.
        decor.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        if (keepCondition != null && keepCondition.keepOnScreen()) {
            // Returning false cancels this frame; the listener is asked again on the next one.
            return false;
        }
        // Removed before the leave callback, so the callback runs once.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
        if (leaveCallback != null) {
            leaveCallback.onLeave(startScreen);
        }
        // Lets this frame draw.
        return true;
    }
}
