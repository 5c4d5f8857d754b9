/* Stand-in for the navigation lookup (b.h.b.e_2): the NavController of a navigation host view. */
package b.h.b;

import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;

import java.util.Map;
import java.util.WeakHashMap;

public class e_2 {
    private static final Map<View, NavController> controllers = new WeakHashMap<>();

    /** The view's NavController, made on first use; null when the view is no navigation host. */
    public static NavController u(View view) {
        if (!(view instanceof ViewGroup) || view.getTag() == null) {
            return null;
        }
        return controllers.computeIfAbsent(view, host -> new NavController((ViewGroup) host));
    }
}
