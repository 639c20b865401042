// Stands in for Play Billing's builder of a result's error details.
package com.google.android.gms.internal.play_billing;

public final class e1_2 extends r0_2 {
    public e1_2(f1 message) {
        super(message);
    }

    public final void d(int reason) {
        ((f1) k).c = reason;
    }
}
