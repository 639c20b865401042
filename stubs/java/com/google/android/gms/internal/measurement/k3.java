// Stands in for the measurement SDK's flag group that holds its l3 flags object.
package com.google.android.gms.internal.measurement;

public final class k3 {
    public static final k3 k = new k3();
    public final SupplierRef j = new SupplierRef(new l3());
}
