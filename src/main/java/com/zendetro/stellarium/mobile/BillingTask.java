/*
 * Runnable that performs one billing step on the BillingController it holds, chosen by the integer
 * action: 0 logs and connects the controller's billing client with the controller as its argument,
 * 1 queries purchases, and any other value queries product details.
 */
package com.zendetro.stellarium.mobile;

import android.util.Log;

public final class BillingTask implements Runnable {

    public final int action;
    public final BillingController billing;

    public BillingTask(BillingController billing, int action) { this.action = action; this.billing = billing; }

    @Override
    public final void run() {
        switch(action) {
            case 0: {
                Log.i("Stellarium", "Connect BillingClient");
                billing.billingClient.d(billing);
                break;
            }
            case 1: {
                billing.queryPurchases();
                break;
            }
            default: {
                billing.queryProductDetails();
                break;
            }
        }
    }
}
