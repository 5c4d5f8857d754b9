/* Stand-in for the core library's ViewCompat. */
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    /** Sets a view's elevation; a missing view is left alone. */
    public static void setElevation(View view, float elevation) {
        if (view != null) {
            view.setElevation(elevation);
        }
    }
}
