// Stands in for one of the measurement SDK's flags.
package com.google.android.gms.internal.measurement;

public final class T3 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
