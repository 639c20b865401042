/*
 * Records a task's outcome once. Whichever of setResult or setException runs first sets complete
 * and its value, and later calls change nothing. Every method synchronizes on the instance, so
 * readers see complete and its value together.
 */
package tasks;

/** Completes a task: the first result or failure set is its outcome. */
public class TaskSource {
    private boolean complete;
    private Object result;
    private Exception exception;

    public final synchronized void setResult(Object result) {
        if (!complete) {
            complete = true;
            this.result = result;
        }
    }

    public final synchronized void setException(Exception exception) {
        if (!complete) {
            complete = true;
            this.exception = exception;
        }
    }

    public final synchronized boolean isComplete() {
        return complete;
    }

    public final synchronized Object getResult() {
        return result;
    }

    public final synchronized Exception getException() {
        return exception;
    }
}
