/*
 * Launches the install flow by calling I_2.e with the activity and listener, but only if no other
 * holder of the shared flag has claimed it first.
 */
package app.dispatch;

import base.InstallListener;

import com.google.ar.core.I_2;
import com.google.ar.core.InstallActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/** Launches the full-screen install unless the install service answered first. */
public final class InstallFallback implements Runnable {
    public final TaskDispatchRunnable task;
    public final InstallListener listener;
    public final InstallActivity activity;
    public final AtomicBoolean answered;

    public InstallFallback(TaskDispatchRunnable task, InstallListener listener, InstallActivity activity, AtomicBoolean answered) {
        this.task = task;
        this.listener = listener;
        this.activity = activity;
        this.answered = answered;
    }

    @Override
    public void run() {
        // getAndSet reads and sets the flag in one atomic step, so if another holder has already
        // set it this does nothing, and I_2.e runs at most once from here.
        if (!answered.getAndSet(true)) {
            I_2.e(activity, listener);
        }
    }
}
