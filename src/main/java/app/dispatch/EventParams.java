package app.dispatch;

import android.os.Bundle;

/** An event's params. */
public final class EventParams {
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A copy of the params. */
    public Bundle toBundle() {
        // Changes to the copy's mappings leave these params unchanged.
        return new Bundle(bundle);
    }
}
