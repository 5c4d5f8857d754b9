/* Stand-in for Firebase's RemoteConfigComponent: one config per namespace. */
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the config of a namespace, the same one each time.
 */
public class RemoteConfigComponent {
    private final Context context;
    private final Map<String, FirebaseRemoteConfig> configs = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /** The config of {@code namespace}. */
    public synchronized FirebaseRemoteConfig get(String namespace) {
        return configs.computeIfAbsent(namespace, n -> new FirebaseRemoteConfig(context));
    }
}
