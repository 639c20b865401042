// Stands in for the measurement SDK's server-set flag: its default until another value is set.
package com.google.android.gms.internal.measurement;

import app.dispatch.FlagRegistry;

public final class FlagValue {
    public volatile Object a;

    public FlagValue(Object defaultValue) {
        this.a = defaultValue;
        FlagRegistry.flags.add(this);
    }

    public final Object b() {
        return a;
    }
}
