// Stands in for the measurement SDK's flag group that holds its D3 flags object.
package com.google.android.gms.internal.measurement;

public final class C3 {
    public static final C3 k = new C3();
    public final SupplierRef j = new SupplierRef(new D3());
}
