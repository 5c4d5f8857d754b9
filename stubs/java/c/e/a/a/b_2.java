/* Stand-in for the app-update library's updater: its settings and its running check. */
package c.e.a.a;

import android.content.Context;

/**
 * An update check's settings.
 */
public class b_2 {
    /** The context the check runs for. */
    public final Context a;
    /** How a newer version is made known. */
    public c.e.a.a.m.b_2 c_4;
    /** The store looked up. */
    public c.e.a.a.m.d_2 d;
    /** The running check. */
    public i_2 n;

    public b_2(Context context) {
        this.a = context;
    }
}
