// Stands in for Play Billing's logging helper.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class u_2 {
    public static void i(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
