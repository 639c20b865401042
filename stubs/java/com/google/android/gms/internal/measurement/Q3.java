// Stands in for one of the measurement SDK's flags.
package com.google.android.gms.internal.measurement;

public final class Q3 {
    public static final FlagValue d = new FlagValue(Boolean.FALSE);
}
