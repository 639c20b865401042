package tasks;

/** Holds the completion source that a posted pack task reports to. */
public final class CallbackHolder {
    /**
     * Each holder has exactly one source, created along with it.
     */
    public final TaskResult result = new TaskResult();
}
