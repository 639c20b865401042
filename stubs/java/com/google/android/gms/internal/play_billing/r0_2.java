// Stands in for Play Billing's log-message builder: it holds the message it builds.
package com.google.android.gms.internal.play_billing;

public class r0_2 {
    public final Object k;

    public r0_2(Object message) {
        this.k = message;
    }

    /** Messages here are never shared, so there is nothing to copy before a setter. */
    public final void c() {
    }

    public final Object a() {
        return k;
    }
}
