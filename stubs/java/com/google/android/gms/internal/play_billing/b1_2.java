// Stands in for Play Billing's API-failure log message.
package com.google.android.gms.internal.play_billing;

public final class b1_2 {
    public f1 a;
    public int b;
    public n1_2 c;

    public static a1_2 v() {
        return new a1_2(new b1_2());
    }

    public static void r(b1_2 message, n1_2 result) {
        message.c = result;
    }

    @Override
    public final String toString() {
        return "failure op=" + b + " " + a;
    }
}
