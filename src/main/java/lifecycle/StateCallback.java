package lifecycle;

import android.os.Bundle;

/** Lifecycle callbacks replayed to a late listener. */
public interface StateCallback {
    void onRestore(Bundle savedState);

    void onStarted();

    void onResumed();

    void onStopped();
}
