/* Stand-in for a library class whose logging helper StringUtils calls. */
package c.d.a;

import android.util.Log;

import java.util.List;

public final class b_2 {
    private b_2() {
    }

    /** Logs a name, an index and a list. */
    public static void Z(String name, int index, List<?> list) {
        Log.d("b_2", name + " " + index + " " + list);
    }
}
