package app.dispatch;

import android.os.Handler;
import android.os.Looper;

/** A worker: runs posted tasks on its looper's thread. */
public final class Scheduler {
    public final Handler handler;

    public Scheduler(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void post(Runnable task) {
        // Callable from any thread; the task runs on the looper's thread.
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMs) {
        // The delay is in milliseconds of uptime, so deep sleep doesn't count toward it.
        handler.postDelayed(task, delayMs);
    }

    /** Fails unless called on the worker's thread. */
    public void checkOnThread() {
        // A thread with no looper gets null here and fails as well.
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
