// Stands in for the measurement SDK's flag group whose flags are in Q3.
package com.google.android.gms.internal.measurement;

public final class O3 {
    public static final SupplierRef k = new SupplierRef(new Q3());
}
