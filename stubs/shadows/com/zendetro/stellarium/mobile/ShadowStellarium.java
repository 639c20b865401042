// Stands in for the native engine: records every static native call of Stellarium (a Robolectric
// shadow, so it extends the activity shadow).
package com.zendetro.stellarium.mobile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Stellarium.class)
public class ShadowStellarium extends ShadowActivity {
    /** Each call as its method name followed by its arguments; a String[] argument becomes a List. */
    public static final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<>());

    static void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    @Implementation
    protected static void onBillingError(long nativePtr, String message) {
        record("onBillingError", nativePtr, message);
    }

    @Implementation
    protected static void onBillingUnavailable(long nativePtr, String message) {
        record("onBillingUnavailable", nativePtr, message);
    }

    @Implementation
    protected static void onProductsListChanged(long nativePtr, String[] products) {
        record("onProductsListChanged", nativePtr, Arrays.asList(products));
    }

    @Implementation
    protected static void onPurchasesListChanged(long nativePtr, String[] purchases) {
        record("onPurchasesListChanged", nativePtr, Arrays.asList(purchases));
    }

    @Implementation
    protected static void cbLicenceStatusChanged(long j, int i, int i2) {
        record("cbLicenceStatusChanged", j, i, i2);
    }

    @Implementation
    protected static void nativeNotifyArCoreCrashed() {
        record("nativeNotifyArCoreCrashed");
    }
}
