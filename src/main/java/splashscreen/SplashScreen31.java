package splashscreen;

import android.app.Activity;

/** The API 31+ form: the platform's own start screen shows first, then the same view holds. */
public class SplashScreen31 extends SplashScreen {
    public SplashScreen31(Activity activity) {
        // Adds no behaviour of its own; the held view works as in SplashScreen.
        super(activity);
    }
}
