/*
 * Handles the outcome of one purchase acknowledge. A result.a of 0 logs success; any other value
 * acknowledges the same purchase again through the controller with retryCount plus one while
 * retryCount is below MAX_RETRIES. For example, a callback holding 2 retries, but one holding 3
 * logs the error instead.
 */
package com.zendetro.stellarium.mobile;

import android.util.Log;

import b0.g_2;

import com.android.billingclient.api.Purchase;

/** Answer to one acknowledge call; a failed acknowledge is tried again a few times. */
public final class AcknowledgeCallback {
    public static final int MAX_RETRIES = 3;
    public int retryCount;
    public BillingController controller;
    public Purchase purchase;

    public final void a(g_2 result) {
        if (result.a == 0) {
            Log.i("Stellarium", "Acknowledged purchase " + purchase.a());
        } else if (retryCount < MAX_RETRIES) {
            controller.acknowledgePurchase(purchase, retryCount + 1);
        } else {
            Log.e("Stellarium", "Could not acknowledge purchase " + purchase.a() + ": " + result);
        }
    }
}
