/* Stand-in for the rate-prompt library's preference reader. */
package c.f.a.c;

import android.content.Context;

/**
 * Reads what the rate prompt stores.
 */
public final class a_2 {
    private a_2() {
    }

    /** How many times the app was launched. */
    public static int r(Context context) {
        return context.getSharedPreferences("androidrate_pref_file", 0).getInt("androidrate_launch_times", 0);
    }
}
