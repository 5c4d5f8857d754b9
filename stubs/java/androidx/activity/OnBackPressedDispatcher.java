/* Stand-in for the activity library's OnBackPressedDispatcher: onBackPressed() goes back as the back key does. */
package androidx.activity;

import android.app.Activity;

public class OnBackPressedDispatcher {
    private final Activity activity;

    public OnBackPressedDispatcher(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        // Registered callbacks, which the library tries first, are skipped.
        activity.onBackPressed();
    }
}
