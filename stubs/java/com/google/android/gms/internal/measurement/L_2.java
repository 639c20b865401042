// Stands in for the measurement SDK's bundle receiver: it keeps each bundle it is handed.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class L_2 {
    public final List<Bundle> received = Collections.synchronizedList(new ArrayList<>());

    public final void a(Bundle bundle) {
        received.add(bundle);
    }
}
