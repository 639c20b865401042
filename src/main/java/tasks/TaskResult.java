package tasks;

/** The completion source of a pack task run by TaskDispatchRunnable. */
public final class TaskResult extends TaskSource {
}
