// Stands in for Play Billing's broadcast actions.
package com.google.android.gms.internal.play_billing;

public enum h1_2 {
    BROADCAST_ACTION_UNSPECIFIED
}
