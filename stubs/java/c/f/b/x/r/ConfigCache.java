/* Stand-in for the remote-config library's config cache: holds the latest config container of one kind (defaults, activated). */
package c.f.b.x.r;

import c.d.a.b_2;
import c.f.a.b.g.Task;

/**
 * The container last put in, read key by key.
 */
public class ConfigCache {
    private volatile k container;

    /** Puts {@code container} in place of the one held; the task completes with it. */
    public Task<k> c(k container) {
        this.container = container;
        return b_2.m(container);
    }

    /** The value held for {@code key}, or null. */
    public String get(String key) {
        k held = container;
        return held == null || !held.configs.has(key) ? null : held.configs.optString(key);
    }
}
