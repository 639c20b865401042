// Stands in for the measurement client's log-event task.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Pair;

public final class e0_2 implements Runnable {
    public final j0_2 a;
    public final String b;
    public final Bundle c;

    public e0_2(j0_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.a = client;
        this.b = name;
        this.c = params;
    }

    @Override
    public final void run() {
        a.received.add(Pair.create(b, c));
    }
}
