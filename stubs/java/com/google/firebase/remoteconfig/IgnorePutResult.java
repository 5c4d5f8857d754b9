/* Stand-in for the continuation with which FirebaseRemoteConfig ends a put of defaults. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/**
 * Drops the container a put completed with.
 */
public final class IgnorePutResult implements Continuation<ConfigContainer, Void> {
    public static final IgnorePutResult INSTANCE = new IgnorePutResult();

    @Override
    public Void then(Task<ConfigContainer> task) {
        return null;
    }
}
