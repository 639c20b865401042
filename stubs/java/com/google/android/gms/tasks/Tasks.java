// Stands in for Play services' task helpers.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    /** Runs the callable on the executor; the task ends with its result or its failure. */
    public static Task a(Executor executor, Callable callable) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                task.a(callable.call(), null);
            } catch (Exception e) {
                task.a(null, e);
            }
        });
        return task;
    }
}
