/* Stand-in for the work FirebaseRemoteConfig runs to apply settings to a config. */
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

/**
 * Applies settings to a config when called.
 */
public class ApplyConfigSettings implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public ApplyConfigSettings(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
