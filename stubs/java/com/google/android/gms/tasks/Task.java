/* Stand-in for the tasks library's Task: a result that arrives once, with listeners and chaining. */
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of some work: complete once its value (or failure) is set.
 */
public class Task<T> {
    private boolean done;
    private T result;
    private Exception failure;
    private final List<Runnable> whenDone = new ArrayList<>();

    /** Completes the task with a value, or with a failure when {@code error} is not null. */
    public void complete(T value, Exception error) {
        List<Runnable> pending;
        synchronized (this) {
            done = true;
            result = value;
            failure = error;
            pending = new ArrayList<>(whenDone);
            whenDone.clear();
        }
        // Waiting actions run on whichever thread completes the task, while the library runs
        // listeners on the main thread.
        pending.forEach(Runnable::run);
    }

    /** Runs {@code action} once the task is complete (at once if it already is). */
    private void whenComplete(Runnable action) {
        synchronized (this) {
            if (!done) {
                whenDone.add(action);
                return;
            }
        }
        action.run();
    }

    /** A task completed with what {@code continuation} makes of this one, once this one completes. */
    public <R> Task<R> continueWith(Continuation<T, R> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> {
            try {
                next.complete(continuation.then(this), null);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }

    /** Tells {@code listener} of this task's completion. */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        // The activity is ignored, while the library drops the listener when the activity stops.
        whenComplete(() -> listener.onComplete(this));
        return this;
    }
}
