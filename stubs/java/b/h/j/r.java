/* Stand-in for the core library's view helpers (b.h.j.r). */
package b.h.j;

import android.view.View;

public class r {
    /** Sets a view's elevation; a missing view is left alone. */
    public static void B(View view, float elevation) {
        if (view != null) {
            view.setElevation(elevation);
        }
    }
}
