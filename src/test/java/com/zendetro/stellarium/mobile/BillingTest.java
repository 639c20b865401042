/*
 * Exercises BillingController through the static Stellarium entry points, against a billing client
 * whose catalogue and owned purchases the tests fill in. Every native callback lands in
 * ShadowStellarium.calls as a list of name, native pointer and payload, and the tests read those
 * lists to see what was reported. settle drains the billing executor and then the main looper.
 * after5s first moves the main looper on by five seconds, so retries scheduled by failures get to
 * run.
 */
package com.zendetro.stellarium.mobile;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import b0.PricingPhases;
import b0.g_2;
import b0.h_2;
import b0.i_2;
import b0.j_2;
import b0.k;
import b0.x_2;

import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Expected JSON for each catalogue entry, in catalogue order. SUBS takes its price and billing
     * period from the paid phase and its free trial period from the zero-price phase; NO_OFFER has
     * no offers and carries no price at all.
     */
    private static final String IN_APP = "{\"productId\":\"stellarium_plus_one_time_purchase\",\"title\":\"Plus\",\"name\":\"Plus\","
            + "\"description\":\"Once\",\"productType\":\"inapp\",\"price\":\"€9.99\"}";
    private static final String SUBS = "{\"productId\":\"full\",\"title\":\"Full\",\"name\":\"Full\",\"description\":\"Monthly\","
            + "\"productType\":\"subs\",\"offerToken\":\"offer-1\",\"freeTrialPeriod\":\"P1W\",\"price\":\"€1.99\",\"billingPeriod\":\"P1M\"}";

    private static final String NO_OFFER = "{\"productId\":\"stellarium_plus_subscription\",\"title\":\"Plus\",\"name\":\"Plus\","
            + "\"description\":\"None\",\"productType\":\"subs\"}";

    private static StellariumFree launchWithCatalogue() {
        StellariumFree activity = AppTest.launch();
        // A zero-price phase followed by a paid phase, the shape the SUBS JSON is built from.
        ArrayList phases = new ArrayList(asList(new i_2("Free", 0L, "P1W"), new i_2("€1.99", 1990000L, "P1M")));
        activity.billingHelper.billingClient.catalogue.addAll(asList(
                new k("stellarium_plus_one_time_purchase", "inapp", "Plus", "Plus", "Once", new h_2("€9.99", "one-time"), null),
                new k("full", "subs", "Full", "Full", "Monthly", null, asList(new j_2("offer-1", new PricingPhases(phases)))),
                new k("stellarium_plus_subscription", "subs", "Plus", "Plus", "None", null, null)));
        return activity;
    }

    private static List<Object> call(String name) {
        // Returns the first recorded call with that name, or null when none was made.
        return ShadowStellarium.calls.stream().filter(c -> c.get(0).equals(name)).findFirst().orElse(null);
    }

    private static List<String> names() {
        return ShadowStellarium.calls.stream().map(call -> (String) call.get(0)).collect(Collectors.toList());
    }

    private static void after5s(StellariumFree activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppTest.settle(activity);
    }

    @Test
    public void initBillingReportsPurchasesAndProducts() throws Exception {
        StellariumFree activity = launchWithCatalogue();
        Stellarium.initBilling(42L);
        AppTest.settle(activity);
        assertEquals(asList("onPurchasesListChanged", 42L, Collections.emptyList()), call("onPurchasesListChanged"));
        assertEquals(asList("onProductsListChanged", 42L, asList(IN_APP, SUBS, NO_OFFER)), call("onProductsListChanged"));
    }

    @Test
    public void failuresAreReportedUntilListsArriveAndRetried() throws Exception {
        StellariumFree activity = launchWithCatalogue();
        BillingController billing = activity.billingHelper;
        billing.nativePtr = 5L;
        billing.c(new g_2(3, ""));
        // A failed connection before any list has arrived is reported at once, with the code in
        // the message.
        assertEquals(asList(asList("onBillingUnavailable", 5L, "error code 3")), ShadowStellarium.calls);
        after5s(activity);
        // After five seconds the connection is retried and both lists are reported, which makes
        // three calls.
        assertEquals(3, ShadowStellarium.calls.size());
        assertTrue(names().containsAll(asList("onPurchasesListChanged", "onProductsListChanged")));
        ShadowStellarium.calls.clear();
        billing.queryProductDetails();
        // One failed response and one carrying a null list for each query; the assertion below
        // shows that none of them produces a call once both lists have been reported.
        billing.onProductDetailsResponse(new g_2(6, "Error"), new s1.c(new ArrayList()));
        billing.onProductDetailsResponse(x_2.a, new s1.c(null));
        billing.queryPurchases();
        billing.onQueryPurchasesResponse(new g_2(6, "Error"), Collections.emptyList());
        billing.onQueryPurchasesResponse(x_2.a, Collections.emptyList());
        AppTest.settle(activity);
        assertTrue("failed rounds report nothing once the lists were reported", ShadowStellarium.calls.isEmpty());
        after5s(activity);
        // Those failures scheduled retries, which report each list once more after five seconds.
        assertEquals(2, ShadowStellarium.calls.size());
        assertTrue(names().containsAll(asList("onProductsListChanged", "onPurchasesListChanged")));
        ShadowStellarium.calls.clear();
        billing.c(new g_2(2, "Service unavailable"));
        // With the lists already reported, a later connection failure is no longer forwarded.
        assertTrue(ShadowStellarium.calls.isEmpty());
    }

    @Test
    public void purchaseFlowEndsUnpaidAndGuardsAgainstASecondFlow() throws Exception {
        StellariumFree activity = launchWithCatalogue();
        BillingController billing = activity.billingHelper;
        Stellarium.initiatePurchase("full");
        // Before initBilling no native pointer is set, so the error goes out with 0.
        assertEquals(asList(asList("onBillingError", 0L, "Still connecting to the store, please try again in a few seconds")),
                ShadowStellarium.calls);
        Stellarium.initBilling(3L);
        AppTest.settle(activity);
        ShadowStellarium.calls.clear();
        Stellarium.initiatePurchase("stellarium_plus_subscription");
        // A subscription without an offer is refused before any flow starts.
        assertEquals(asList(asList("onBillingError", 3L, "This subscription is currently not available")), ShadowStellarium.calls);
        Stellarium.initiatePurchase("full");
        assertTrue(billing.purchaseUpdateInProgress);
        Stellarium.initiatePurchase("stellarium_plus_one_time_purchase");
        // The second request is only logged, because the flag set by the first keeps it from
        // starting.
        assertTrue(ShadowLog.getLogsForTag("Stellarium").stream().anyMatch(l -> l.msg.startsWith("Purchase flow already in progress")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(billing.purchaseUpdateInProgress);
        // The started flow ends without a purchase, clears the flag and adds no call, which leaves
        // only the refusal above.
        assertEquals("a cancelled flow is no error", 1, ShadowStellarium.calls.size());
    }

    @Test
    public void badSignatureIsAcknowledgedButNotReportedAndResumeRequeries() throws Exception {
        StellariumFree activity = launchWithCatalogue();
        Purchase purchase = new Purchase("{\"productId\":\"full\",\"purchaseToken\":\"t1\",\"acknowledged\":false}", "AAAA");
        activity.billingHelper.billingClient.owned.add(purchase);
        Stellarium.initBilling(6L);
        AppTest.settle(activity);
        // The purchase's signature does not verify, so it is left out of the reported list even
        // though it is acknowledged.
        assertEquals(asList("onPurchasesListChanged", 6L, Collections.emptyList()), call("onPurchasesListChanged"));
        assertTrue(ShadowLog.getLogsForTag("Stellarium").stream().anyMatch(l -> l.msg.equals("Acknowledged purchase full")));
        // This JSON has no purchaseToken key, and the acknowledgement fails with a log line rather
        // than a call.
        activity.billingHelper.acknowledgePurchase(new Purchase("{\"productId\":\"gone\",\"token\":\"t2\",\"acknowledged\":false}", ""), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Stellarium").stream().anyMatch(l -> l.msg.startsWith("Could not acknowledge purchase gone")));

        ShadowStellarium.calls.clear();
        activity.onResume();
        AppTest.settle(activity);
        // Resuming queries purchases again and reports only the purchase list.
        assertEquals(asList("onPurchasesListChanged"), names());
        activity.billingHelper.purchaseUpdateInProgress = true;
        activity.onResume();
        AppTest.settle(activity);
        // While a flow is in progress, resume makes no query, so the single earlier call stays
        // alone.
        assertEquals("no query during a purchase flow", 1, ShadowStellarium.calls.size());
    }
}
