// Stands in for the measurement SDK's flag group that holds its S3 flags object.
package com.google.android.gms.internal.measurement;

public final class R3 {
    public static final R3 k = new R3();
    public final SupplierRef j = new SupplierRef(new S3());
}
