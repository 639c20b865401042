/*
 * Extends the Stellarium activity with licence checking, remote configuration, billing, store
 * links and analytics. onCreate first derives a per-device cipher key, loads policy values through
 * an encrypting preference wrapper and creates the licence checker, then calls the superclass
 * onCreate and sets up remote config, and last builds the billing controller and its client.
 * onCreate must therefore run before checkLicence, onDestroy, onResume, initBillingImpl or
 * initiatePurchaseImpl touch licenseChecker or billingHelper. Results go back to native code
 * through pointers it hands in: cbPtr for licence checks and nativePtr for billing. Each of the
 * two helpers is used under its own monitor.
 */
package com.zendetro.stellarium.mobile;

import app.dispatch.ConfigSource;

import Q0.c;
import Q0.f_2;

import V0.g_2;

import W.l;
import W.m_2;
import W.r_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import b0.k;
import b0.u_2;

import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import t1.h_2;
import t1.j_2;

import u1.p;

public class StellariumFree extends Stellarium {
    // Placeholder salt; replace with the app's own value.
    public static final byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Created in initLicenseAndRemoteConfig; checkLicence and onDestroy lock on it and don't check
     * for null.
     */
    public c licenseChecker;
    /**
     * Assigned at the end of onCreate, after its billing client is attached; onResume,
     * initBillingImpl and initiatePurchaseImpl use it without a null check.
     */
    public BillingController billingHelper;

    // ─── License check ────────────────────────────────────────────────────────

    @Override
    public final void checkLicence(long cbPtr) {
        // cbPtr is wrapped in a LicenceCallback so the outcome reaches native code. The whole
        // decision runs under the checker's monitor, the same one onDestroy takes, so binding here
        // and unbinding there cannot interleave.
        Log.i("Stellarium", "Check license");
        c checker = licenseChecker;
        LicenceCallback callback = new LicenceCallback();
        callback.nativeHandle = cbPtr;
        synchronized (checker) {
            // When checker.d.a() is true the callback is answered at once with 64177 and no
            // service work is done.
            if (checker.d.a()) {
                Log.i("LicenseChecker", "Using cached license response");
                callback.onLicenseOk(64177);
            } else {
                // Otherwise a validator is built with a random int from c.j and the checker's f
                // and g, then either queued after a fresh bind or queued directly.
                Q0.d_2 validator = new Q0.d_2(checker.d, new ConfigSource(10), callback, c.j.nextInt(), checker.f, checker.g);
                // A null checker.a is handled as not yet bound. The intent's action and package
                // come from strings decoded by R0.a_2.b, which can throw R0.b. The flag 1 passed
                // to bindService is Context.BIND_AUTO_CREATE.
                if (checker.a == null) {
                    Log.i("LicenseChecker", "Binding to licensing service.");
                    try {
                        if (checker.c.bindService(new Intent(new String(R0.a_2.b("Y29tLmFuZHJvaWQudmVuZGluZy5saWNlbnNpbmcuSUxpY2Vuc2luZ1NlcnZpY2U=")))
                                .setPackage(new String(R0.a_2.b("Y29tLmFuZHJvaWQudmVuZGluZw=="))), checker, 1)) {
                            checker.i.offer(validator);
                        } else {
                            Log.e("LicenseChecker", "Could not bind to service.");
                            checker.b(validator);
                        }
                    } catch (SecurityException e) {
                        // A SecurityException from binding is reported to native code with the
                        // values 2 and 6, matching the logged error 6.
                        Stellarium.cbLicenceStatusChanged(callback.nativeHandle, 2, 6);
                        Log.e("Stellarium", "License error, error:6");
                    } catch (R0.b decodeError) {
                        // On a decode failure only the stack trace is printed.
                        decodeError.printStackTrace();
                    }
                } else {
                    // With checker.a already set no bind is attempted: the validator joins
                    // checker.i and checker.c() is called.
                    checker.i.offer(validator);
                    checker.c();
                }
            }
        }
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    public final void initLicenseAndRemoteConfig(Bundle savedInstanceState) {
        // android_id joined with the package name forms the PBE password, so the derived key
        // differs per device and per package.
        final String deviceId = Settings.Secure.getString(this.getContentResolver(), "android_id");
        byte[] keySalt = salt;
        String packageName = this.getPackageName();
        // Encrypts the cached license response with a key bound to this device and package
        Q0.a_2 obfuscator = new Q0.a_2();
        try {
            // PBE derivation with 1024 iterations and a 256-bit output; the encoded bytes are used
            // directly as an AES key.
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWITHSHAAND256BITAES-CBC-BC");
            char[] password = (packageName + deviceId).toCharArray();
            byte[] encoded = keyFactory.generateSecret(new PBEKeySpec(password, keySalt, 1024, 256)).getEncoded();
            SecretKeySpec keySpec = new SecretKeySpec(encoded, "AES");
            Cipher encryptor = obfuscator.a = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = Q0.a_2.c;
            encryptor.init(1, keySpec, new IvParameterSpec(iv));
            (obfuscator.b = Cipher.getInstance("AES/CBC/PKCS5Padding")).init(2, keySpec, new IvParameterSpec(iv));
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked, so onCreate stops before the licence checker, super.onCreate or
            // billing are set up.
            throw new RuntimeException("Invalid environment", e);
        }
        // Policy state is read as strings through the m_2 wrapper over the private preferences
        // file and parsed. Defaults are 64179 for lastResponse and 0 for the timestamp and counter
        // keys. A stored non-numeric value makes parseInt or parseLong throw
        // NumberFormatException.
        f_2 serverManagedPolicy = new f_2();
        serverManagedPolicy.e = 0L;
        SharedPreferences prefs = this.getSharedPreferences("com.google.android.vending.licensing.ServerManagedPolicy", Context.MODE_PRIVATE);
        m_2 preferences = new m_2(prefs, obfuscator);
        serverManagedPolicy.g = preferences;
        serverManagedPolicy.f = Integer.parseInt(preferences.k("lastResponse", Integer.toString(64179)));
        serverManagedPolicy.a = Long.parseLong(preferences.k("validityTimestamp", "0"));
        serverManagedPolicy.b = Long.parseLong(preferences.k("retryUntil", "0"));
        serverManagedPolicy.c = Long.parseLong(preferences.k("maxRetries", "0"));
        serverManagedPolicy.d = Long.parseLong(preferences.k("retryCount", "0"));
        preferences.k("licensingUrl", null);
        // licenseChecker is set before the superclass onCreate is called.
        licenseChecker = new c(this, serverManagedPolicy);

        super.onCreate(savedInstanceState);

        // The value 3600 is carried into a settings object through a LicenceCallback's
        // nativeHandle and applied on remoteConfig.c via Tasks.a. After that, remoteConfig.c() is
        // called and a ConfigSource(14) listener is registered against this activity.
        try {
            g_2 app = g_2.b();
            app.a();
            t1.c remoteConfig = ((j_2) app.d.a(j_2.class)).c();
            LicenceCallback settingsBuilder = new LicenceCallback();
            settingsBuilder.nativeHandle = 3600L;
            LicenceCallback settings = new LicenceCallback();
            settings.nativeHandle = settingsBuilder.nativeHandle;
            t1.a_2 applySettings = new t1.a_2(0, remoteConfig, settings);
            Tasks.a(remoteConfig.c, applySettings);
            remoteConfig.c();
            remoteConfig.a().b(this, new ConfigSource(14));
        } catch (IllegalStateException e) {
            // Firebase isn't initialized in this process: remote config is unavailable, skip it.
            Log.w("Stellarium", "Firebase not initialized in this process; skipping remote config", e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Also calls the superclass onCreate, so everything below runs after it.
        initLicenseAndRemoteConfig(savedInstanceState);
        // A fixed encoded key string is stored in the static B1_2.c before billing is built.
        B1_2.c = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjBkb4IQOFr9mqSnPIA29BBbZqX+N0cSEcc+q+AqVJmmC7eZ+Bs5z1CcyZOaxPSqRGHhsHGJrbvpzD96cj2ynez1tIAHsVnMRlSdwHKgE3GlIZ3d19z377qUJPMAeBUn50eq+yeakwwtEKsjyYi3BmIMyFOBIBQ/Vo/NS4Qsdq2GFzgcgOFes4sUugFQ8cWCYCQzuSQawlF+BnT/Yt449IBBA+24bi7JrTXaNEBUNANEcdYhRVtENAnnLl1rWhQewsYkWVHA4Er1WDy+o0iQt6EmM+u11RT/ln30V+1h2z30/STqUYniNqzq+FD7O05xSOudhv/fetI7OtRXj2+0HxQIDAQAB";
        // A fresh controller has no query in flight, zero counts, null errors, empty lists,
        // nothing reported and no purchase flow pending.
        BillingController controller = new BillingController();
        controller.queryingPurchases = false;
        controller.purchaseQueryCount = 0;
        controller.purchaseQueryFailed = false;
        controller.purchaseQueryError = null;
        controller.requeryPurchasesPending = false;
        controller.purchases = new ArrayList<>();
        controller.queryingProducts = false;
        controller.productQueryCount = 0;
        controller.productQueryFailed = false;
        controller.productQueryError = null;
        controller.products = new ArrayList<>();
        controller.purchasesReported = false;
        controller.productsReported = false;
        controller.purchaseUpdateInProgress = false;
        controller.stellarium = this;
        // The builder needs the controller as purchases listener and ConfigSource(12) for pending
        // purchases; a missing one throws IllegalArgumentException.
        b0.a_2 builder = new b0.a_2(this);
        builder.c = controller;
        builder.a = new ConfigSource(12);
        builder.d = true;
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        b0.b client;
        // builder.c was just set and checked, so this branch is the one taken. builder.a() picks
        // between the u_2 and b0.b client types.
        if (builder.c != null) {
            ConfigSource pendingPurchases = builder.a;
            BillingController listener = builder.c;
            client = builder.a() ? new u_2(pendingPurchases, this, listener, builder) : new b0.b(pendingPurchases, this, listener, builder);
        } else {
            ConfigSource pendingPurchases = builder.a;
            client = builder.a() ? new u_2(pendingPurchases, this, builder) : new b0.b(pendingPurchases, this, builder);
        }
        // The client is attached before the controller is published in billingHelper.
        controller.billingClient = client;
        billingHelper = controller;
    }

    @Override
    public final void onDestroy() {
        // Under the checker's monitor, unbind only when checker.a is set, clear it, then quit the
        // looper behind checker.e.
        super.onDestroy();
        c checker = licenseChecker;
        synchronized (checker) {
            if (checker.a != null) {
                try {
                    checker.c.unbindService(checker);
                } catch (IllegalArgumentException e) {
                    // unbindService throws IllegalArgumentException for a connection that isn't
                    // registered. The error is logged and checker.a is still cleared.
                    Log.e("LicenseChecker", "Unable to unbind from licensing service (already unbound)");
                }
                checker.a = null;
            }
            // The looper is quit whether or not a binding existed.
            checker.e.getLooper().quit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BillingController billing = this.billingHelper;
        // Purchases are re-queried on resume only when a client exists, no purchase flow is in
        // progress, and the client's state, read under client.a, equals 2. The controller's
        // monitor is the same one initiatePurchaseImpl holds while it sets
        // purchaseUpdateInProgress.
        synchronized (billing) {
            b0.b client = billing.billingClient;
            if (client != null) {
                if (billing.purchaseUpdateInProgress) {
                    return;
                }
                int connectionState;
                synchronized (client.a) {
                    connectionState = client.b;
                }
                if (connectionState != 2) {
                    return;
                }
                billing.queryPurchases();
            }
        }
    }

    @Override
    public final String getRemoteConfigJsonImpl() {
        // Gathers every key from both values.c and values.d, resolves each one, and returns them
        // as a flat JSON object of strings.
        g_2 app = g_2.b();
        app.a();
        u1.j_2 values = ((j_2) app.d.a(j_2.class)).c().h;
        HashSet keys = new HashSet();
        keys.addAll(u1.j_2.a(values.c));
        keys.addAll(u1.j_2.a(values.d));
        Map valuesByKey = new HashMap();
        Iterator iterator = keys.iterator();

        while(iterator.hasNext()) {
            String key = (String) iterator.next();
            // Lookup order is values.c first (source 2), then values.d (source 1), else an empty
            // value with source 0. A JSONException from getString counts as missing.
            String stringValue = null;
            u1.f_2 configCache = values.c.c();
            if (configCache != null) {
                try {
                    stringValue = configCache.b.getString(key);
                } catch (JSONException e) {
                }
            }
            p rcv;
            if (stringValue != null) {
                // A value found in values.c also schedules an O.f_2 task on executor values.b for
                // each listener in values.a, while the values.a lock is held.
                configCache = values.c.c();
                if (configCache != null) {
                    synchronized(values.a) {
                        Iterator listenerIterator = values.a.iterator();

                        while(listenerIterator.hasNext()) {
                            h_2 listener = (h_2)listenerIterator.next();
                            values.b.execute(new O.f_2(listener, key, configCache, 2));
                        }
                    }
                }
                rcv = new p(stringValue, 2);
            } else {
                stringValue = null;
                configCache = values.d.c();
                if (configCache != null) {
                    try {
                        stringValue = configCache.b.getString(key);
                    } catch (JSONException e) {
                    }
                }

                if (stringValue != null) {
                    rcv = new p(stringValue, 1);
                } else {
                    Log.w("FirebaseRemoteConfig", "No value of type 'FirebaseRemoteConfigValue' exists for parameter key '" + key + "'.");
                    // A key missing from both is logged and kept as an empty value with source 0.
                    rcv = new p("", 0);
                }
            }

            valuesByKey.put(key, rcv);
        }

        JSONObject json = new JSONObject();
        Iterator it = valuesByKey.entrySet().iterator();

        while(it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();

            try {
                String rcv;
                p value = (p)pair.getValue();
                // Source 0 is written as an empty string, other sources as their text. For
                // example, a key in both values.c and values.d is emitted with the values.c
                // string.
                if (value.b == 0) {
                    rcv = "";
                } else {
                    rcv = value.a;
                }

                json.put((String)pair.getKey(), rcv);
            } catch (Exception e) {
                // A failing put is printed and only that key is left out.
                e.printStackTrace();
            }
        }

        return json.toString();
    }


    // ─── Billing ──────────────────────────────────────────────────────────────

    @Override
    public final void initBillingImpl(long handle) {
        BillingController billing = this.billingHelper;
        Log.i("Stellarium", "Init BillingHelper..");
        // nativePtr is stored before billingClient.d is called with the controller, as BillingTask
        // does for action 0.
        billing.nativePtr = handle;
        Log.i("Stellarium", "Connect BillingClient");
        billing.billingClient.d(billing);
    }

    @Override
    public final void initiatePurchaseImpl(String productId) {
        BillingController billing = this.billingHelper;
        // The controller's monitor makes checking and setting purchaseUpdateInProgress one step
        // with launching the flow.
        synchronized (billing) {
            Log.i("Stellarium", "initiatePurchase: " + productId);
            if (!billing.purchaseUpdateInProgress) {
                // A null lookup is treated as products not loaded yet and reported to native code
                // as a message asking the user to retry.
                k productDetails = billing.findProduct(productId);
                if (productDetails == null) {
                    Stellarium.onBillingError(billing.nativePtr, "Still connecting to the store, please try again in a few seconds");
                    return;
                }
                List paramsList;
                // Products of type "subs" need an offer token, taken from the first entry of
                // productDetails.j. A null or empty list is reported instead of launched.
                if (productDetails.d.equals("subs")) {
                    List offers = productDetails.j;
                    if (offers == null || offers.isEmpty()) {
                        Log.e("Stellarium", "No subscription offer details for " + productId);
                        Stellarium.onBillingError(billing.nativePtr, "This subscription is currently not available");
                        return;
                    }
                    String offerToken = ((b0.j_2) offers.get(0)).a;
                    // Both branches build one b0.d_2 from an r_2 where e holds the product and f
                    // the token. For subscriptions f is first set from productDetails.a().b when
                    // present, then overwritten by the first offer's token.
                    r_2 paramsBuilder = new r_2(5);
                    paramsBuilder.e = productDetails;
                    if (productDetails.a() != null) {
                        String oneTimeOfferToken = productDetails.a().b;
                        if (oneTimeOfferToken != null) {
                            paramsBuilder.f = oneTimeOfferToken;
                        }
                    }
                    // An empty offer token throws instead of reporting, so the exception leaves
                    // this method.
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    paramsBuilder.f = offerToken;
                    if (paramsBuilder.e == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    paramsList = Arrays.asList(new b0.d_2[]{new b0.d_2(paramsBuilder)});
                } else {
                    r_2 paramsBuilder = new r_2(5);
                    paramsBuilder.e = productDetails;
                    if (productDetails.a() != null) {
                        String oneTimeOfferToken = productDetails.a().b;
                        if (oneTimeOfferToken != null) {
                            paramsBuilder.f = oneTimeOfferToken;
                        }
                    }
                    if (paramsBuilder.e == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    paramsList = Arrays.asList(new b0.d_2[]{new b0.d_2(paramsBuilder)});
                }
                // The flow parameters carry updateParams with a set to true and the product list
                // copied into a new ArrayList.
                l flowBuilder = new l(5);
                b0.e_2 updateParams = new b0.e_2();
                updateParams.a = true;
                flowBuilder.f = updateParams;
                flowBuilder.e = new ArrayList<>(paramsList);
                C.e_2 flowParams = flowBuilder.a();
                b0.g_2 result = billing.billingClient.b(billing.stellarium, flowParams);
                // A nonzero result.a is reported through describeError and leaves
                // purchaseUpdateInProgress false, so a later call can try again.
                if (result.a != 0) {
                    Log.e("Stellarium", "launchBillingFlow failed: " + result);
                    Stellarium.onBillingError(billing.nativePtr, BillingController.describeError(result));
                    return;
                }
                // Only a launched flow sets the flag. While it is true, further calls log a
                // warning and return, and onResume skips re-querying.
                billing.purchaseUpdateInProgress = true;
                return;
            }
            Log.w("Stellarium", "Purchase flow already in progress. Return.");
        }
    }

    // ─── App actions ──────────────────────────────────────────────────────────

    @Override
    public final void openSubscriptionManagementImpl() {
        // Opens the store's subscription page with ACTION_VIEW; the catch branch issues the same
        // intent a second time.
        try {
            final Intent subIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions"));
            startActivity(subIntent);
        } catch (Exception e) {
            final Intent subIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions"));
            startActivity(subIntent);
        }
    }

    @Override
    public final void rateAppImpl() {
        // The market: scheme is tried first; if no activity handles it, the web details page is
        // opened instead.
        try {
            Intent rateIntent = StellariumFree.buildStoreIntent("market://details");
            m_instance.startActivity(rateIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent rateIntent = StellariumFree.buildStoreIntent("https://play.google.com/store/apps/details");
            m_instance.startActivity(rateIntent);
        }
    }

    // ─── Analytics ────────────────────────────────────────────────────────────

    @Override
    public final void logAnalyticsEventImpl(String name, String parameters) {
        // parameters must be a JSON object, and each value is copied with getString as a string.
        // On invalid JSON the error is printed and the event is still logged with whatever keys
        // were copied before the failure.
        Bundle bundle = new Bundle();
        try
        {
            JSONObject jsonObject = new JSONObject(parameters);
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                bundle.putString(key, jsonObject.getString(key));
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        if (name.equals("screen_view")) {
            // Written after the parameters are copied, so it overrides any screen_class supplied
            // in them.
            bundle.putString("screen_class", "Stellarium");
        }
        // Logged through the shared m_instance rather than this activity.
        j0_2 measurement = FirebaseAnalytics.getInstance(Stellarium.m_instance).a;
        measurement.c(new e0_2(measurement, null, name, bundle, false));
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    public static Intent buildStoreIntent(String storeUri) {
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri + "?id=" + Stellarium.m_instance.getPackageName()));
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return storeIntent;
    }

}
