/*
 * Tracks in Stellarium.imeVisible whether the soft keyboard is shown, and hides the system bars
 * each time it goes from shown to hidden outside multi-window mode, then hands the insets on to
 * the view's default handling.
 */
package com.zendetro.stellarium.mobile;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class ImeInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Stellarium stellarium;

    public ImeInsetsListener(Stellarium stellarium) {
        this.stellarium = stellarium;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Stellarium activity = this.stellarium;
        boolean visible = insets.isVisible(WindowInsets.Type.ime());
        // Hide the system bars again once the keyboard has closed.
        if (activity.imeVisible && !visible && !activity.isInMultiWindowMode()) {
            WindowInsetsController controller = view.getWindowInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars());
            }
        }
        // Stored after the check, so the comparison above always sees the previous state.
        activity.imeVisible = visible;
        return view.onApplyWindowInsets(insets);
    }
}
