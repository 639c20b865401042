// Stands in for Play Billing's error details of a result.
package com.google.android.gms.internal.play_billing;

public final class f1 {
    public int a;
    public String b;
    public int c;

    public static e1_2 s() {
        return new e1_2(new f1());
    }

    public static void r(f1 message, int code) {
        message.a = code;
    }

    public static void o(f1 message, String debugMessage) {
        message.b = debugMessage;
    }

    @Override
    public final String toString() {
        return "code=" + a + " reason=" + c + " " + b;
    }
}
