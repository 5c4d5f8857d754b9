/* Stand-in for the tasks library's OnCompleteListener. */
package com.google.android.gms.tasks;

/**
 * Told when a task completes; doing nothing unless overridden.
 */
public interface OnCompleteListener {
    /**
     * An empty default here, while the library's method is abstract.
     */
    default void onComplete(Task<?> task) {
    }
}
