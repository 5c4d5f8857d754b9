/* Stand-in for the rate-prompt library's PreferenceHelper. */
package com.vorlonsoft.android.rate;

import android.content.Context;

/**
 * Reads what the rate prompt stores.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    /** How many times the app was launched. */
    public static int getLaunchTimes(Context context) {
        return context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).getInt("androidrate_launch_times", 0);
    }
}
