/* Stand-in for the tasks library's continuation: work run on a task's outcome. */
package c.f.a.b.g;

/**
 * Makes the next task's value from a completed task.
 */
public interface Continuation<T, R> {
    R a(Task<T> task) throws Exception;
}
