/*
 * Connects the app to the billing client and passes the product list, purchase list and billing
 * errors to native code through Stellarium's static callbacks, always with nativePtr. A successful
 * setup callback starts queryPurchases and queryProductDetails. Each sends an in-app query, plus a
 * subscription query when areSubscriptionsSupported allows it, and each answer raises a shared
 * counter. Only when that counter reaches 2 is the combined list reported or a retry scheduled.
 * Synchronized methods guard the counters, flags and lists that the query starters and response
 * handlers share. Reconnects and retries run 5 s later on the main looper as BillingTask objects:
 * 0 after a disconnect or failed setup, 1 for purchases, 2 for product details.
 */
package com.zendetro.stellarium.mobile;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import b0.c;
import b0.g_2;
import b0.h_2;
import b0.i_2;
import b0.j_2;
import b0.k;
import b0.l;
import b0.m_2;
import b0.o_2;
import b0.p;
import b0.v_2;
import b0.x_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.play_billing.a1_2;
import com.google.android.gms.internal.play_billing.b1_2;
import com.google.android.gms.internal.play_billing.d1_2;
import com.google.android.gms.internal.play_billing.e1_2;
import com.google.android.gms.internal.play_billing.f1;
import com.google.android.gms.internal.play_billing.h1_2;
import com.google.android.gms.internal.play_billing.n1_2;
import com.google.android.gms.internal.play_billing.r0_2;
import com.google.android.gms.internal.play_billing.u_2;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements c: a() handles a service disconnect and c(g_2) handles the end of billing setup.
 */
public final class BillingController implements c {
    /**
     * Static, so every instance posts its delayed reconnects and re-queries to the same
     * main-looper handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public b0.b billingClient;
    /**
     * Unfiltered results of the current purchase round; cleared when a round starts and filled by
     * onQueryPurchasesResponse. Filtering happens only in notifyPurchasesChanged.
     */
    public ArrayList purchases;
    /**
     * Filled from both product-detail answers of a round and searched by findProduct; a failed
     * round leaves its partial contents until the next round clears them.
     */
    public ArrayList products;
    /**
     * Set once a product list has reached native code and never reset here; while it is false,
     * product-query and setup failures report billing as unavailable.
     */
    public boolean productsReported;
    /**
     * Same role as productsReported, but for the purchase list.
     */
    public boolean purchasesReported;
    public boolean queryingPurchases;
    /**
     * Answers received in the current purchase round; a round is complete at 2. It starts at 1
     * when no subscription query is sent.
     */
    public int purchaseQueryCount;
    public boolean purchaseQueryFailed;
    public g_2 purchaseQueryError;
    /**
     * Set when queryPurchases is called during a round. A successful round then starts exactly one
     * more; a failed round drops it because a timed retry is already posted.
     */
    public boolean requeryPurchasesPending;
    public boolean queryingProducts;
    public int productQueryCount;
    public boolean productQueryFailed;
    public g_2 productQueryError;
    /**
     * Cleared at the end of onPurchasesUpdated whatever the result; nothing in this class sets it.
     */
    public boolean purchaseUpdateInProgress;
    /**
     * Handle passed unchanged as the first argument of every Stellarium native callback.
     */
    public long nativePtr;
    public StellariumFree stellarium;

    /**
     * Needs non-empty signed data (purchase.a), signature (purchase.b) and the key string B1_2.c,
     * then returns B1_2.i's verdict on them. Any empty part, or an IOException from those calls,
     * gives false after a log line.
     */
    public static boolean isPurchaseValid(Purchase purchase) {
        String signedData = purchase.a;
        String signature = purchase.b;
        boolean valid = !TextUtils.isEmpty(signedData)
                && !TextUtils.isEmpty(B1_2.c)
                && !TextUtils.isEmpty(signature);
        if (valid) {
            try {
                return B1_2.i(B1_2.g(B1_2.c), signedData, signature);
            } catch (IOException e) {
                Log.e("IABUtil/BillingSecurity", "Error generating PublicKey from encoded key: " + e.getMessage());
                return false;
            }
        }
        Log.w("IABUtil/BillingSecurity", "Purchase verification failed: missing data.");
        return false;
    }

    /**
     * Falls back to the numeric code when the message is null or empty, e.g. code 3 with "" gives
     * "error code 3".
     */
    public static String describeError(g_2 result) {
        String msg = result.c;
        if (msg == null || msg.isEmpty()) {
            return "error code " + result.a;
        }
        return msg;
    }

    /**
     * An exception anywhere, including a null type, returns null, and notifyProductsChanged then
     * leaves the product out.
     */
    public static String productToJson(k productDetails) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productDetails.c);
            json.put("title", productDetails.e);
            json.put("name", productDetails.f);
            json.put("description", productDetails.g);
            String type = productDetails.d;
            json.put("productType", type);

            // In-app products take their price from the one-time offer; if that offer is missing,
            // the JSON is still returned, only without a price.
            if (type.equals("inapp")) {
                h_2 offer = productDetails.a();
                if (offer != null) {
                    json.put("price", offer.a);
                } else {
                    Log.e("Stellarium", "Missing one-time purchase offer details for " + productDetails.c);
                }
            } else {
                // Any other type uses only the first entry of the offer list: its token is
                // written, then its pricing phases are walked. Example: phases [free trial, paid
                // monthly] write freeTrialPeriod from the first and price plus billingPeriod from
                // the second, and the loop stops there.
                List offers = productDetails.j;
                if (offers != null) {
                    j_2 pricingOffer = (j_2) offers.get(0);
                    json.put("offerToken", pricingOffer.a);

                    ArrayList phases = (ArrayList) pricingOffer.b.e;
                    Iterator iter = phases.iterator();
                    while (iter.hasNext()) {
                        i_2 phase = (i_2) iter.next();
                        // A free phase is the trial; the first paid phase gives the price.
                        if (phase.b == 0L) {
                            json.put("freeTrialPeriod", phase.c);
                            continue;
                        }
                        json.put("price", phase.a);
                        json.put("billingPeriod", phase.c);
                        break;
                    }
                }
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Picks a fixed status from x_2 according to client.n() and client.k, records a log entry for
     * it on the client, and returns true only for code 0. It is re-evaluated on each query round
     * and not cached.
     */
    public final boolean areSubscriptionsSupported() {
        b0.b client = billingClient;
        g_2 result;
        if (client.n()) {
            if (client.k) {
                result = x_2.i;
            } else {
                result = x_2.l;
            }
            int code = result.a;
            b1_2 logEntry = null;
            d1_2 summaryEntry = null;
            // Code 0 builds a summary entry; if building throws, summaryEntry stays null and null
            // is what client.i receives.
            if (code == 0) {
                try {
                    r0_2 summaryBuilder = d1_2.t();
                    summaryBuilder.c();
                    d1_2.s((d1_2) summaryBuilder.k, 5);
                    r0_2 resultBuilder = n1_2.o();
                    resultBuilder.c();
                    n1_2.n((n1_2) resultBuilder.k, 2);
                    n1_2 resultProto = (n1_2) resultBuilder.a();
                    summaryBuilder.c();
                    d1_2.p((d1_2) summaryBuilder.k, resultProto);
                    summaryEntry = (d1_2) summaryBuilder.a();
                } catch (Exception e) {
                    u_2.i("BillingLogger", "Unable to create logging payload", e);
                }
                client.i(summaryEntry);
            } else {
                try {
                    a1_2 logBuilder = b1_2.v();
                    e1_2 errorBuilder = f1.s();
                    int c = result.a;
                    errorBuilder.c();
                    f1.r((f1) errorBuilder.k, c);
                    String msg = result.c;
                    errorBuilder.c();
                    f1.o((f1) errorBuilder.k, msg);
                    errorBuilder.d(9);
                    logBuilder.d(errorBuilder);
                    logBuilder.f(5);
                    r0_2 resultBuilder2 = n1_2.o();
                    resultBuilder2.c();
                    n1_2.n((n1_2) resultBuilder2.k, 2);
                    n1_2 resultProto2 = (n1_2) resultBuilder2.a();
                    logBuilder.c();
                    b1_2.r((b1_2) logBuilder.k, resultProto2);
                    logEntry = (b1_2) logBuilder.a();
                } catch (Exception e2) {
                    u_2.i("BillingLogger", "Unable to create logging payload", e2);
                }
                client.h(logEntry);
            }
        } else {
            // When client.n() is false, x_2.j is the result, logged through client.i on code 0 or
            // client.z otherwise.
            result = x_2.j;
            int status = result.a;
            if (status == 0) {
                try {
                    client.i(v_2.c(5, h1_2.BROADCAST_ACTION_UNSPECIFIED));
                } catch (Throwable errT) {
                    u_2.i("BillingClient", "Unable to log.", errT);
                }
            } else {
                client.z(2, 5, result);
            }
        }

        if (result.a != 0) {
            Log.w("Stellarium", "Error: " + result);
        }

        return result.a == 0;
    }

    /**
     * Returns at once when "acknowledged" is true or absent (the default is true), so only
     * purchases marked false are sent. The token comes from "token", falling back to
     * "purchaseToken". Callers in this class pass 0 for retryCount, which travels inside
     * AcknowledgeCallback.
     */
    public final void acknowledgePurchase(Purchase purchase, int retryCount) {
        JSONObject json = purchase.c;
        if (json.optBoolean("acknowledged", true)) {
            return;
        }
        String token = json.optString("token", json.optString("purchaseToken"));
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        G.a_2 params = new G.a_2();
        params.k = token;
        AcknowledgeCallback callback = new AcknowledgeCallback();
        callback.retryCount = retryCount;
        callback.controller = this;
        callback.purchase = purchase;
        billingClient.a(params, callback);
    }

    /**
     * Only one product round runs at a time; a call during a round is dropped, with no re-query
     * flag such as purchases have. Example without subscription support: the count starts at 1 and
     * the single in-app answer brings it to 2.
     */
    public final synchronized void queryProductDetails() {
        Log.i("Stellarium", "Query products details");
        if (queryingProducts) {
            Log.w("Stellarium", "Already querying products. Return.");
            return;
        }

        // Reset before any request is sent, so the round starts at count 0 with no leftover
        // products or error.
        queryingProducts = true;
        productQueryCount = 0;
        productQueryFailed = false;
        productQueryError = null;
        products.clear();

        W.c builder = new W.c(6);
        builder.e_3 = "stellarium_plus_one_time_purchase";
        builder.f = "inapp";
        m_2 inappProduct = builder.c();

        List queryList = Arrays.asList(inappProduct);
        b0.b client = billingClient;
        l params = new l();
        params.a(queryList);
        if (params.a == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        l paramsCopy = new l(params);

        client.c(paramsCopy, this);

        // Checked only after the in-app request has gone out, so that answer is already pending
        // whatever the result here.
        if (!areSubscriptionsSupported()) {
            // The skipped subscription query counts as answered.
            productQueryCount++;
            Log.i("Stellarium", "!areSubscriptionsSupported()");
            return;
        }

        W.c subBuilder1 = new W.c(6);
        subBuilder1.e_3 = "stellarium_plus_subscription";
        subBuilder1.f = "subs";
        m_2 subscriptionProduct = subBuilder1.c();

        W.c subBuilder2 = new W.c(6);
        subBuilder2.e_3 = "full";
        subBuilder2.f = "subs";
        m_2 cloudProduct = subBuilder2.c();

        // Both subscription IDs share one query, so they yield a single answer towards the count
        // of 2.
        List subList = Arrays.asList(subscriptionProduct, cloudProduct);
        b0.b subClient = billingClient;
        l subParams = new l();
        subParams.a(subList);
        if (subParams.a == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        l subParamsCopy = new l(subParams);

        subClient.c(subParamsCopy, this);
    }

    /**
     * Support is checked before the busy test, so the client logs a status even for calls that
     * only set requeryPurchasesPending. Each query whose b0.b.f call returns null is answered
     * locally: the client's u() status goes to onQueryPurchasesResponse with v_2.n, so the round
     * still counts to 2.
     */
    public final synchronized void queryPurchases() {
        Log.i("Stellarium", "Querying purchased items..");
        boolean ok = areSubscriptionsSupported();

        if (queryingPurchases) {
            Log.w("Stellarium", "Already querying purchases. Will re-query after.");
            requeryPurchasesPending = true;
            return;
        }

        queryingPurchases = true;
        purchaseQueryCount = 0;
        purchaseQueryFailed = false;
        purchaseQueryError = null;
        purchases.clear();

        // With subscriptions unsupported the count starts at 1 and the in-app answer alone
        // completes the round.
        if (!ok) {
            // The skipped subscription query counts as answered.
            purchaseQueryCount++;
        }

        b0.b inappClient = billingClient;
        String inappType = "inapp";
        o_2 inappQuery = new o_2(inappClient, this, inappType);
        if (b0.b.f(inappQuery, 30000L, new p(inappClient, this, 1),
                inappClient.r(), inappClient.e()) == null) {
            g_2 err = inappClient.u();
            inappClient.z(25, 9, err);
            this.onQueryPurchasesResponse(err, com.google.android.gms.internal.play_billing.v_2.n);
        }

        if (ok) {
            b0.b subClient = billingClient;
            String subType = "subs";
            o_2 subQuery = new o_2(subClient, this, subType);
            if (b0.b.f(subQuery, 30000L, new p(subClient, this, 1),
                    subClient.r(), subClient.e()) == null) {
                g_2 err = subClient.u();
                subClient.z(25, 9, err);
                this.onQueryPurchasesResponse(err, com.google.android.gms.internal.play_billing.v_2.n);
            }
        }
    }

    /**
     * Products whose JSON conversion fails are left out; productsReported is set before the native
     * call, even for an empty array.
     */
    public final synchronized void notifyProductsChanged() {
        ArrayList jsonList = new ArrayList();
        Iterator iter = products.iterator();
        while (iter.hasNext()) {
            k product = (k) iter.next();
            String json = productToJson(product);
            if (json != null) {
                jsonList.add(json);
            }
        }

        String[] array = (String[]) jsonList.toArray(new String[0]);
        productsReported = true;
        Stellarium.onProductsListChanged(nativePtr, array);
    }

    /**
     * Keeps purchases whose purchaseState (default 1) is not 4 and whose signature check passes,
     * and sends their signed-data strings (purchase.a). Example: state 4 is dropped silently,
     * while a failed signature is dropped with an error log.
     */
    public final synchronized void notifyPurchasesChanged() {
        ArrayList validPurchases = new ArrayList();
        Iterator iter = purchases.iterator();
        while (iter.hasNext()) {
            Purchase purchase = (Purchase) iter.next();
            boolean valid = purchase.c.optInt("purchaseState", 1) != 4;
            boolean purchased = valid;
            if (purchased) {
                if (isPurchaseValid(purchase)) {
                    validPurchases.add(purchase);
                } else {
                    String sku = purchase.a();
                    Log.e("Stellarium", "Invalid signature on purchase " + sku +
                            ". Check to make sure your public key is correct.");
                }
            }
        }

        if (validPurchases.isEmpty()) {
            Log.i("Stellarium", "No purchases found");
        }

        iter = validPurchases.iterator();
        while (iter.hasNext()) {
            Purchase p = (Purchase) iter.next();
            Log.i("Stellarium", "Got purchase " + p.a());
        }

        // The native side receives the signed-data string purchase.a of each kept purchase, in
        // list order.
        String[] array = new String[validPurchases.size()];
        for (int i = 0; i < validPurchases.size(); i++) {
            array[i] = ((Purchase) validPurchases.get(i)).a;
        }

        purchasesReported = true;
        Stellarium.onPurchasesListChanged(nativePtr, array);
    }

    /**
     * Sends describeError's text, so an empty message still arrives as "error code N".
     */
    public final void reportBillingUnavailable(g_2 result) {
        String msg = describeError(result);
        Log.i("Stellarium", "Report billing unavailable: " + msg);
        Stellarium.onBillingUnavailable(nativePtr, msg);
    }

    /**
     * Only schedules a reconnect; query flags and counters are left as they are.
     */
    @Override
    public final void a() {
        Log.i("Stellarium", "BillingServiceDisconnected");
        Log.i("Stellarium", "Will re-connect BillingClient in 5s..");
        mainHandler.postDelayed(new BillingTask(this, 0), 5000L);
    }

    /**
     * On code 0, purchases are queried before products. Otherwise billing is reported unavailable
     * only while one of the lists has never been reported, and a reconnect is posted in 5 s either
     * way.
     */
    @Override
    public final void c(g_2 result) {
        int code = result.a;
        if (code == 0) {
            Log.i("Stellarium", "Billing setup response: OK");
            queryPurchases();
            queryProductDetails();
            return;
        }

        Log.w("Stellarium", "Error during billing setup, code " + result);
        synchronized (this) {
            if (!purchasesReported || !productsReported) {
                reportBillingUnavailable(result);
            }
        }

        Log.i("Stellarium", "Will re-connect BillingClient in 5s..");
        mainHandler.postDelayed(new BillingTask(this, 0), 5000L);
    }

    /**
     * Linear search on the product ID field c, returning the first match; null when the list is
     * null or has no match.
     */
    public final synchronized k findProduct(String productId) {
        if (products != null) {
            Iterator iter = products.iterator();
            while (iter.hasNext()) {
                k product = (k) iter.next();
                if (product.c.equals(productId)) {
                    return product;
                }
            }
        }
        Log.w("Stellarium", "Cannot find product " + productId);
        return null;
    }

    /**
     * Each answer raises the count; a non-zero code or a null list marks the round failed and
     * keeps that answer's status, so a later failure overwrites an earlier one. Example: in-app OK
     * and subscriptions failing gives count 2 with failed set, so nothing is sent and a re-query
     * is posted.
     */
    public final void onProductDetailsResponse(g_2 result, s1.c productDetailsResult) {
        synchronized (this) {
            productQueryCount++;
            AbstractCollection list = (AbstractCollection) productDetailsResult.e;
            boolean failed = (result.a != 0) || (list == null);
            if (!failed) {
                products.addAll(list);
            } else {
                Log.e("Stellarium", "Error in onProductDetailsResponse: " + result);
                productQueryFailed = true;
                productQueryError = result;
            }

            // Both the in-app and the subscription queries have answered.
            boolean canReport = (productQueryCount == 2);
            if (canReport) {
                queryingProducts = false;
                if (productQueryFailed) {
                    if (!productsReported) {
                        reportBillingUnavailable(productQueryError);
                    }
                    Log.i("Stellarium", "Will re-query product details in 5s..");
                    mainHandler.postDelayed(new BillingTask(this, 2), 5000L);
                } else {
                    notifyProductsChanged();
                }
            }
        }
    }

    /**
     * On code 0, each purchase whose state is not 4 goes to acknowledgePurchase, then
     * queryPurchases refreshes the reported list. Code 1 is only logged, code 3 is logged without
     * a native call, and any other code reaches onBillingError.
     */
    public final void onPurchasesUpdated(g_2 result, List purchaseList) {
        Log.d("Stellarium", "onPurchasesUpdated: " + result);
        int code = result.a;
        if (code == 0) {
            if (purchaseList != null) {
                Iterator iter = purchaseList.iterator();
                while (iter.hasNext()) {
                    Purchase purchase = (Purchase) iter.next();
                    // 1 means any state except 4, including a missing state, which defaults to 1.
                    int pendingState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                    if (pendingState == 1) {
                        acknowledgePurchase(purchase, 0);
                    }
                }
            }
            queryPurchases();
        } else {
            final int USER_CANCELED = 1;
            if (code == USER_CANCELED) {
                Log.i("Stellarium", "Purchase cancelled by user");
            } else {
                Log.e("Stellarium", "Purchase failed: " + result);
                if (result.a != 3) {
                    String msg = describeError(result);
                    Stellarium.onBillingError(nativePtr, msg);
                }
            }
        }

        // Reached on every path that does not throw, so purchaseUpdateInProgress is cleared even
        // after errors.
        synchronized (this) {
            purchaseUpdateInProgress = false;
        }
    }

    /**
     * On success, list must be non-null because addAll is called on it; every purchase not in
     * state 4 is also acknowledged here, and acknowledgePurchase skips those already acknowledged.
     */
    public final void onQueryPurchasesResponse(g_2 result, List list) {
        synchronized (this) {
            purchaseQueryCount++;
            if (result.a != 0) {
                Log.w("Stellarium", "Error querying purchases. " + result.a);
                purchaseQueryFailed = true;
                purchaseQueryError = result;
            } else {
                purchases.addAll(list);
                Iterator iter = list.iterator();
                while (iter.hasNext()) {
                    Purchase purchase = (Purchase) iter.next();
                    int pendingState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                    if (pendingState == 1) {
                        acknowledgePurchase(purchase, 0);
                    }
                }
            }

            // Both the in-app and the subscription queries have answered.
            if (purchaseQueryCount == 2) {
                queryingPurchases = false;
                if (purchaseQueryFailed) {
                    if (!purchasesReported) {
                        reportBillingUnavailable(purchaseQueryError);
                    }
                    requeryPurchasesPending = false;
                    Log.i("Stellarium", "Will re-query purchases in 5s..");
                    mainHandler.postDelayed(new BillingTask(this, 1), 5000L);
                } else {
                    notifyPurchasesChanged();
                    if (requeryPurchasesPending) {
                        requeryPurchasesPending = false;
                        queryPurchases();
                    }
                }
            }
        }
    }
}
