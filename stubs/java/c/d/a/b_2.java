/* Stand-in for the tasks library's static helpers (plus one logging helper merged into the same class). */
package c.d.a;

import android.util.Log;

import c.f.a.b.g.Task;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Makes tasks: from work run on an executor, or already complete.
 */
public final class b_2 {
    private b_2() {
    }

    /** Runs {@code work} on {@code executor}; the task completes with its value or its failure. */
    public static <T> Task<T> b(Executor executor, Callable<T> work) {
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
    public static <T> Task<T> m(T value) {
        Task<T> task = new Task<>();
        task.complete(value, null);
        return task;
    }

    /** Logs a name, an index and a list. */
    public static void Z(String name, int index, List<?> list) {
        Log.d("b_2", name + " " + index + " " + list);
    }
}
