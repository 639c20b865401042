// Stands in for Play Billing's client builder.
package b0;

import android.content.Context;

import app.dispatch.ConfigSource;

import com.zendetro.stellarium.mobile.BillingController;

public final class a_2 {
    public ConfigSource a;
    public final Context b;
    public BillingController c;
    public boolean d;

    public a_2(Context context) {
        this.b = context;
    }

    /** d asks for the u_2 form of the client. */
    public final boolean a() {
        return d;
    }
}
