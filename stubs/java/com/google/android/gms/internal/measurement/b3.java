// Stands in for the measurement SDK's flag group whose flags are in d3.
package com.google.android.gms.internal.measurement;

public final class b3 {
    public static final SupplierRef k = new SupplierRef(new d3());
}
