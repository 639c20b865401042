// Stands in for Play Billing's holder of the empty list.
package com.google.android.gms.internal.play_billing;

public final class r_2 {
    public static final p k = new p();
}
