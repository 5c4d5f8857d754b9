/* Stand-in for the navigation UI listener that NavigationUI sets on a bottom bar, which navigates to the bottom bar item chosen. */
package androidx.navigation.ui;

import android.view.MenuItem;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final NavController controller;

    public BottomNavigationItemSelectedListener(NavController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Navigates with no options, while the library passes NavOptions with launchSingleTop set.
        return controller.navigate(item.getItemId());
    }
}
