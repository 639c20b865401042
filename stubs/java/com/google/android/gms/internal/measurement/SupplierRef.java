// Stands in for the measurement SDK's holder of one flags object.
package com.google.android.gms.internal.measurement;

public final class SupplierRef {
    public final Object j;

    public SupplierRef(Object flags) {
        this.j = flags;
    }

    public final Object get() {
        return j;
    }
}
