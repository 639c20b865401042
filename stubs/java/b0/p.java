// Stands in for Play Billing's timeout of a purchase query (kind 1).
package b0;

import com.google.android.gms.internal.play_billing.v_2;
import com.zendetro.stellarium.mobile.BillingController;

public final class p implements Runnable {
    public final BillingController b;

    public p(b client, BillingController listener, int kind) {
        this.b = listener;
    }

    @Override
    public final void run() {
        b.onQueryPurchasesResponse(x_2.m, v_2.n);
    }
}
