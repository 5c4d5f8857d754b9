/* Stand-in for the tasks library's Tasks: makes tasks. */
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Makes tasks: from work run on an executor, or already complete.
 */
public final class Tasks {
    private Tasks() {
    }

    /** Runs {@code work} on {@code executor}; the task completes with its value or its failure. */
    public static <T> Task<T> call(Executor executor, Callable<T> work) {
        Task<T> task = new Task<>();
        executor.execute(() -> {
            try {
                task.complete(work.call(), null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    /** A task already complete with {@code value}. */
    public static <T> Task<T> forResult(T value) {
        Task<T> task = new Task<>();
        task.complete(value, null);
        return task;
    }
}
