// Stands in for ARCore's install-service client: the Play install service proxy and the full-screen fallback.
package com.google.ar.core;

import android.content.Intent;

import base.InstallListener;

import com.google.ar.core.dependencies.h_2;

public final class I_2 {
    public final h_2 c;

    public I_2(h_2 c) {
        this.c = c;
    }

    /** Launches the full-screen install and tells the listener. */
    public static void e(InstallActivity activity, InstallListener listener) {
        activity.startActivity(new Intent(activity, InstallActivity.class));
        listener.onFullScreen();
    }
}
