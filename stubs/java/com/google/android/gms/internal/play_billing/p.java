// Stands in for Play Billing's empty immutable list.
package com.google.android.gms.internal.play_billing;

public final class p {
}
