// Stands in for Play Billing's client: it connects at once, sells only what a test's call puts in
// its catalogue, owns only what a test's call hands it, and ends every purchase flow unpaid.
package b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.dispatch.ConfigSource;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.b1_2;
import com.google.android.gms.internal.play_billing.d1_2;
import com.zendetro.stellarium.mobile.AcknowledgeCallback;
import com.zendetro.stellarium.mobile.BillingController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class b {
    public final Object a = new Object();
    /** Connection state: 0 disconnected, 2 connected. */
    public int b;
    public boolean k;
    public final BillingController c;
    public final ArrayList<k> catalogue = new ArrayList<>();
    public final ArrayList<Purchase> owned = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public b(ConfigSource pendingPurchases, Context context, BillingController listener, a_2 builder) {
        this.c = listener;
    }

    public b(ConfigSource pendingPurchases, Context context, a_2 builder) {
        this(pendingPurchases, context, null, builder);
    }

    /** Runs the task on the executor; the timeout runs instead when it is not done in time. */
    public static Future f(o_2 task, long timeoutMs, p onTimeout, Handler handler, ExecutorService executor) {
        try {
            Future future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
            return future;
        } catch (RejectedExecutionException e) {
            return null;
        }
    }

    public final void d(c listener) {
        synchronized (a) {
            b = 2;
            k = true;
        }
        listener.c(x_2.a);
    }

    public final boolean n() {
        synchronized (a) {
            return b == 2;
        }
    }

    public final Handler r() {
        return handler;
    }

    public final ExecutorService e() {
        return executor;
    }

    public final g_2 u() {
        return x_2.j;
    }

    /** The owned purchases of one product type: the JSON's productType, in-app when it has none. */
    public final synchronized List g(String productType) {
        ArrayList found = new ArrayList();
        for (Purchase purchase : owned) {
            if (productType.equals(purchase.c.optString("productType", "inapp"))) {
                found.add(purchase);
            }
        }
        return found;
    }

    public final void c(l params, BillingController listener) {
        ArrayList found = new ArrayList();
        synchronized (this) {
            for (k product : catalogue) {
                for (Object entry : params.a) {
                    if (product.c.equals(((m_2) entry).a) && product.d.equals(((m_2) entry).b)) {
                        found.add(product);
                    }
                }
            }
        }
        handler.post(() -> listener.onProductDetailsResponse(x_2.a, new s1.c(found)));
    }

    /** No payment can be made here: the flow ends as cancelled by the user. */
    public final g_2 b(Activity activity, C.e_2 params) {
        handler.post(() -> c.onPurchasesUpdated(x_2.b, null));
        return x_2.a;
    }

    /**
     * Play Billing sends the acknowledgement to the Play service; this stub knows only the tokens
     * of purchases in owned and answers with code 8 for any other.
     */
    public final void a(G.a_2 params, AcknowledgeCallback callback) {
        g_2 result = x_2.n;
        synchronized (this) {
            for (Purchase purchase : owned) {
                if (params.k.equals(purchase.c.optString("purchaseToken"))) {
                    result = x_2.a;
                }
            }
        }
        g_2 answer = result;
        handler.post(() -> callback.a(answer));
    }

    public final void i(d1_2 entry) {
        Log.d("BillingClient", String.valueOf(entry));
    }

    public final void h(b1_2 entry) {
        Log.d("BillingClient", String.valueOf(entry));
    }

    public final void z(int reason, int operation, g_2 result) {
        Log.d("BillingClient", "reason=" + reason + " op=" + operation + " " + result);
    }
}
