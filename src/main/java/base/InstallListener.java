package base;

import android.os.Bundle;

/** Hears how an ARCore install request went. */
public interface InstallListener {
    /** The install service answered. */
    void onAnswer(Bundle answer);

    /** The full-screen install was launched instead. */
    void onFullScreen();
}
