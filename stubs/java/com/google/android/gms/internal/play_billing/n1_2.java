// Stands in for Play Billing's feature log message.
package com.google.android.gms.internal.play_billing;

public final class n1_2 {
    public int a;

    public static r0_2 o() {
        return new r0_2(new n1_2());
    }

    public static void n(n1_2 message, int feature) {
        message.a = feature;
    }
}
