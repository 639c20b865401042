// Stands in for Play Billing's client in the form its builder picks.
package b0;

import android.content.Context;

import app.dispatch.ConfigSource;

import com.zendetro.stellarium.mobile.BillingController;

public final class u_2 extends b {
    public u_2(ConfigSource pendingPurchases, Context context, BillingController listener, a_2 builder) {
        super(pendingPurchases, context, listener, builder);
    }

    public u_2(ConfigSource pendingPurchases, Context context, a_2 builder) {
        super(pendingPurchases, context, builder);
    }
}
