package work;

/** A handle to work on a target; meta is what the last fetch for it handed over. */
public final class WorkHandle {
    public final Object target;
    /**
     * Volatile because it is written on the host's worker thread and read from others.
     */
    public volatile long meta;

    public WorkHandle(Object target) {
        this.target = target;
    }
}
