// Stands in for Play Billing's purchase query, run on the client's executor.
package b0;

import com.zendetro.stellarium.mobile.BillingController;

import java.util.concurrent.Callable;

public final class o_2 implements Callable {
    public final b a;
    public final BillingController b;
    public final String c;

    public o_2(b client, BillingController listener, String productType) {
        this.a = client;
        this.b = listener;
        this.c = productType;
    }

    @Override
    public final Object call() {
        // Reads the stub client's owned list and does not ask the Play service.
        java.util.List owned = a.g(c);
        a.r().post(() -> b.onQueryPurchasesResponse(x_2.a, owned));
        return null;
    }
}
