// Stands in for one of the measurement SDK's flags.
package com.google.android.gms.internal.measurement;

public final class d3 {
    public static final FlagValue n0 = new FlagValue(0L);
}
