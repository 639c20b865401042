/*
 * Forwards licence check results to native code through Stellarium.cbLicenceStatusChanged, passing
 * nativeHandle, 1 for OK or 0 for failure, and the reason, then logs them.
 */
package com.zendetro.stellarium.mobile;

import android.util.Log;

public final class LicenceCallback {
    public long nativeHandle;

    public void onLicenseOk(int reason) {
        Stellarium.cbLicenceStatusChanged(this.nativeHandle, 1, reason);
        Log.i("Stellarium", "License OK, reason:" + reason);
    }

    public void onLicenseFail(int reason) {
        Stellarium.cbLicenceStatusChanged(this.nativeHandle, 0, reason);
        Log.e("Stellarium", "License fail, reason:" + reason);
    }
}
