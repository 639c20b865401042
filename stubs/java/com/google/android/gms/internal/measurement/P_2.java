// Stands in for the measurement SDK's EES evaluation error.
package com.google.android.gms.internal.measurement;

public final class P_2 extends Exception {
}
