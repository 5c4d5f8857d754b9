/* Stand-in for the analytics library's value store. */
package c.f.b.v.g;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores named values.
 */
public class x {
    public final Map<String, Long> values = new HashMap<>();

    /** Stores value under key. */
    public void d(String key, Long value) {
        values.put(key, value);
    }
}
