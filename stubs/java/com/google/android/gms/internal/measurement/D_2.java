// Stands in for the measurement SDK's event-editing (EES) interpreter: it edits and creates nothing.
package com.google.android.gms.internal.measurement;

import support.ValueHolder;

import java.util.ArrayList;

public final class D_2 {
    public final byte[] config;
    /** The last evaluation: input event, edited event, created events. */
    public ValueHolder c;

    public D_2(byte[] config) {
        this.config = config;
    }

    public final boolean a(b event) throws P_2 {
        c = new ValueHolder(event, event, new ArrayList());
        return true;
    }
}
