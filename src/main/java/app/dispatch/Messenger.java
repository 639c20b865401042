package app.dispatch;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.L_2;

/** Hands results back to a caller's receiver. */
public final class Messenger {
    /** Delivers the string as the bundle's "value". */
    public void deliverString(String value, L_2 receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        // The receiver gets a new bundle on each call; a null value is put as it is.
        receiver.a(bundle);
    }
}
