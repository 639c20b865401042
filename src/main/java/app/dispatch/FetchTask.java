/*
 * Reaches its host's scheduler through the receiver's target and posts itself there, wrapped in an
 * IndexedRunnable with index 4.
 */
package app.dispatch;

import common.IndexedRunnable;
import work.WorkHandle;

/** Hands itself to the host's scheduler when run. */
public final class FetchTask implements Runnable {
    public final WorkHandle receiver;
    public final long delayMs;
    public final long meta;

    public FetchTask(WorkHandle receiver, long delayMillis, long meta) {
        // A null receiver is rejected here, since run() dereferences it.
        this.receiver = java.util.Objects.requireNonNull(receiver);
        this.delayMs = delayMillis;
        this.meta = meta;
    }

    @Override
    public final void run() {
        Scheduler queue = ((ServiceHost) receiver.target).runtime.scheduler;
        ComponentChecks.checkInitialized(queue);
        queue.post(new IndexedRunnable(4, this));
    }
}
