// Stands in for the measurement SDK's executor check.
package com.google.android.gms.internal.measurement;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class I1_2 {
    public static void b(ExecutorService executor) {
        Objects.requireNonNull(executor);
    }
}
