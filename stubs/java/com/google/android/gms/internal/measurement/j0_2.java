// Stands in for the measurement client and its analytics backend, which keeps each event it received.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class j0_2 {
    /** Each event the backend received: its name and its params. */
    public final List<Pair<String, Bundle>> received = Collections.synchronizedList(new ArrayList<>());

    public final void c(e0_2 task) {
        task.run();
    }
}
