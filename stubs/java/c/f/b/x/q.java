/* Stand-in for the remote-config library's component: one config per namespace. */
package c.f.b.x;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the config of a namespace, the same one each time.
 */
public class q {
    private final Context context;
    private final Map<String, j_2> configs = new HashMap<>();

    public q(Context context) {
        this.context = context;
    }

    /** The config of {@code namespace}. */
    public synchronized j_2 b(String namespace) {
        return configs.computeIfAbsent(namespace, n -> new j_2(context));
    }
}
