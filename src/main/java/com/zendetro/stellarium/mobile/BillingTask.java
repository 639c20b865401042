package com.zendetro.stellarium.mobile;

import android.util.Log;

/**
 * Runnable that re-runs one billing step. Action 0 connects the client, 1 queries purchases, and
 * any other value queries product details.
 */
public final class BillingTask implements Runnable {

    public final int action;
    public final BillingController billing;

    public BillingTask(BillingController bh, int act) { action = act; billing = bh; }

    @Override
    public final void run() {
        switch(action) {
            case 0: {
                BillingController bh = billing;
                Log.i("Stellarium", "Connect BillingClient");
                bh.billingClient.d(bh);
                break;
            }
            case 1: {
                BillingController bh = billing;
                bh.queryPurchases();
                break;
            }
            default: {
                BillingController bh = billing;
                bh.queryProductDetails();
                break;
            }
        }
    }
}
