package app.dispatch;

import android.view.Window;
import android.view.WindowInsetsController;

/** API 30+ window calls used when the system bars are hidden or shown. */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    /** Lets the content draw under the bars while they are hidden. */
    public static void prepareWindowForHiddenBars(Window window) {
        // Content then lays out behind the bars, so the views must handle the insets.
        window.setDecorFitsSystemWindows(false);
    }

    /** Lets the bars come back with a swipe and hide again by themselves. */
    public static void configureHiddenBars(WindowInsetsController controller) {
        // A swipe shows the bars for a while over the content.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /** Keeps the bar icons light over the dark sky. */
    public static void finishBarsUpdate(WindowInsetsController controller) {
        // Appearance 0 under the LIGHT_STATUS_BARS mask clears only that bit and leaves the other
        // appearance flags as they are.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /** Fits the content inside the visible bars again. */
    public static void prepareWindowForShownBars(Window window) {
        window.setDecorFitsSystemWindows(true);
    }
}
