/* Stand-in for the animation library's key path: a list of keys, optionally resolved to a content. */
package c.a.a.c0;

import c.a.a.a0.b.k;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A path of keys, one per depth, and the content it was resolved to (or null).
 */
public class e_2 {
    private final List<String> keys;
    private final k resolved;

    public e_2(String... keys) {
        this(Arrays.asList(keys), null);
    }

    private e_2(List<String> keys, k resolved) {
        this.keys = keys;
        this.resolved = resolved;
    }

    /** True when the key at this depth is the given key. */
    public boolean c(String key, int depth) {
        return depth < keys.size() && keys.get(depth).equals(key);
    }

    /** A new path with key added at the end. */
    public e_2 a(String key) {
        List<String> longer = new ArrayList<>(keys);
        longer.add(key);
        return new e_2(longer, null);
    }

    /** A copy of this path resolved to the given content. */
    public e_2 g(k content) {
        return new e_2(keys, content);
    }
}
