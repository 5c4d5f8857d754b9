/* Stand-in for the navigation library's Navigation lookup: the NavController of a navigation host view. */
package androidx.navigation;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class Navigation {
    private static final Map<View, NavController> controllers = new WeakHashMap<>();

    /** The view's NavController, made on first use; null when the view is no navigation host. */
    public static NavController findNavController(View view) {
        if (!(view instanceof ViewGroup) || view.getTag() == null) {
            // Null here, where the library's method throws IllegalStateException.
            return null;
        }
        return controllers.computeIfAbsent(view, host -> new NavController((ViewGroup) host));
    }
}
