/* Stand-in for the navigation UI listener that NavigationUI adds for a bottom bar, which checks the bottom bar item of the destination shown. */
package androidx.navigation.ui;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

public class BottomNavigationDestinationListener implements NavController.OnDestinationChangedListener {
    private final WeakReference<BottomNavigationView> bottomBar;
    private final NavController controller;

    public BottomNavigationDestinationListener(WeakReference<BottomNavigationView> bottomBar, NavController controller) {
        this.bottomBar = bottomBar;
        this.controller = controller;
    }

    @Override
    public void onDestinationChanged(NavController navController, int destinationId, CharSequence label) {
        BottomNavigationView view = bottomBar.get();
        if (view == null) {
            controller.removeOnDestinationChangedListener(this);
        } else {
            // Checks the item whose id equals the destination id, while the library's listener
            // also matches a destination's parent graphs.
            view.setSelectedItemId(destinationId);
        }
    }
}
