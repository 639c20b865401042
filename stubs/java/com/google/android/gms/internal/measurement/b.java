// Stands in for the measurement SDK's EES event: name, timestamp and params.
package com.google.android.gms.internal.measurement;

import java.util.Map;

public final class b {
    public final String a;
    public final long b;
    public final Map c;

    public b(String name, long timestamp, Map params) {
        this.a = name;
        this.b = timestamp;
        this.c = params;
    }
}
