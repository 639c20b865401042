package workimpl;

import work.StartExtras;

import java.util.LinkedHashMap;
import java.util.Map;

/** Runs the work that each id names, once per id. */
public final class WorkProcessor {
    public final Map<String, Runnable> work;
    public final Map<String, StartExtras> started = new LinkedHashMap<>();

    public WorkProcessor(Map<String, Runnable> work) {
        this.work = work;
    }

    /** False when no work has that id or it was already started. */
    public synchronized boolean startWork(StartToken token, StartExtras extras) {
        Runnable runnable = work.get(token.workId);
        if (runnable == null || started.containsKey(token.workId)) {
            return false;
        }
        // Recorded before running, so the id is refused later even if the work throws.
        started.put(token.workId, extras);
        // Runs on the caller's thread while holding this lock, so a concurrent start waits.
        runnable.run();
        return true;
    }
}
