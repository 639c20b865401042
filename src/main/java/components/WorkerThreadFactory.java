/*
 * Creates threads named worker-kind-n, where n counts up from 1 for each factory through the
 * atomic counter. Kind 1 gives worker-1-1, then worker-1-2, with no repeats even when threads are
 * made concurrently.
 */
package components;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names each thread after its kind and number. */
public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger count = new AtomicInteger();

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "worker-" + kind + "-" + count.incrementAndGet());
    }
}
