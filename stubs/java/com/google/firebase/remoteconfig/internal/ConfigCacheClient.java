/* Stand-in for Firebase's ConfigCacheClient: holds the latest config container of one kind (defaults, activated). */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The container last put in, read key by key.
 */
public class ConfigCacheClient {
    private volatile ConfigContainer container;

    /** Puts {@code container} in place of the one held; the task completes with it. */
    public Task<ConfigContainer> put(ConfigContainer container) {
        // Firebase also saves the container to disk; this stub keeps it only in memory.
        this.container = container;
        return Tasks.forResult(container);
    }

    /** The value held for {@code key}, or null. */
    public String get(String key) {
        ConfigContainer held = container;
        return held == null || !held.configs.has(key) ? null : held.configs.optString(key);
    }
}
