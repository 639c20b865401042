// Stands in for Play Billing's builder of an API-failure log message.
package com.google.android.gms.internal.play_billing;

public final class a1_2 extends r0_2 {
    public a1_2(b1_2 message) {
        super(message);
    }

    public final void d(e1_2 error) {
        ((b1_2) k).a = (f1) error.a();
    }

    public final void f(int operation) {
        ((b1_2) k).b = operation;
    }
}
