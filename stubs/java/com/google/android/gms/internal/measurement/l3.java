// Stands in for one of the measurement SDK's flags objects.
package com.google.android.gms.internal.measurement;

public final class l3 {
}
