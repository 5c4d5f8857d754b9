/* Stand-in for the animation library's KeyPath: a list of keys, optionally resolved to a content. */
package com.airbnb.lottie.model;

import com.airbnb.lottie.animation.content.KeyPathElementContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A path of keys, one per depth, and the content it was resolved to (or null).
 */
public class KeyPath {
    private final List<String> keys;
    private final KeyPathElementContent resolved;

    public KeyPath(String... keys) {
        this(Arrays.asList(keys), null);
    }

    private KeyPath(List<String> keys, KeyPathElementContent resolved) {
        this.keys = keys;
        this.resolved = resolved;
    }

    /** True when the key at this depth is the given key. */
    public boolean fullyResolvesTo(String key, int depth) {
        // Matches the key exactly, while the library's KeyPath also treats "*" and "**" as
        // wildcards.
        return depth < keys.size() && keys.get(depth).equals(key);
    }

    /** A new path with key added at the end. */
    public KeyPath addKey(String key) {
        List<String> longer = new ArrayList<>(keys);
        longer.add(key);
        return new KeyPath(longer, null);
    }

    /** A copy of this path resolved to the given content. */
    public KeyPath resolve(KeyPathElementContent content) {
        return new KeyPath(keys, content);
    }
}
