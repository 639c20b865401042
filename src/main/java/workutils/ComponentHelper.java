/*
 * Enables or disables one of the app's own components in the package manager. DONT_KILL_APP keeps
 * the running process alive through the change, and the setting lasts past restarts.
 */
package workutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/** Turns the app's own components on and off. */
public final class ComponentHelper {
    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
