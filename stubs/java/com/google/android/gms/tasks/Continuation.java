/* Stand-in for the tasks library's Continuation: work run on a task's outcome. */
package com.google.android.gms.tasks;

/**
 * Makes the next task's value from a completed task.
 */
public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
