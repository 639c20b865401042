// Stands in for Play Billing's API-success log message.
package com.google.android.gms.internal.play_billing;

public final class d1_2 {
    public int a;
    public n1_2 b;

    public static r0_2 t() {
        return new r0_2(new d1_2());
    }

    public static void s(d1_2 message, int operation) {
        message.a = operation;
    }

    public static void p(d1_2 message, n1_2 result) {
        message.b = result;
    }

    @Override
    public final String toString() {
        return "success op=" + a;
    }
}
