/* Stand-in for the navigation UI listener (b.q.v.e_2) that checks the bottom bar item of the destination shown. */
package b.q.v;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

public class e_2 implements NavController.OnDestinationChangedListener {
    private final WeakReference<BottomNavigationView> bottomBar;
    private final NavController controller;

    public e_2(WeakReference<BottomNavigationView> bottomBar, NavController controller) {
        this.bottomBar = bottomBar;
        this.controller = controller;
    }

    @Override
    public void a(NavController navController, int destinationId, CharSequence label) {
        BottomNavigationView view = bottomBar.get();
        if (view == null) {
            controller.removeOnDestinationChangedListener(this);
        } else {
            view.setSelectedItemId(destinationId);
        }
    }
}
