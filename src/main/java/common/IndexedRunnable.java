package common;

import app.dispatch.FetchTask;
import app.dispatch.ServiceHost;

/** A task selected by kind; kind 4 carries out a FetchTask. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    /**
     * Must be a FetchTask whose handle targets a ServiceHost, or run() throws ClassCastException.
     */
    public final Runnable task;

    public IndexedRunnable(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        // Kind 4, the only kind made: once the task's delay has passed, the host's worker hands the
        // task's meta to its handle.
        FetchTask fetch = (FetchTask) task;
        ((ServiceHost) fetch.receiver.target).runtime.scheduler.postDelayed(() -> fetch.receiver.meta = fetch.meta, fetch.delayMs);
    }
}
