/* Stand-in for the navigation UI listener (b.q.v.d_2) that navigates to the bottom bar item chosen. */
package b.q.v;

import android.view.MenuItem;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class d_2 implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final NavController controller;

    public d_2(NavController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return controller.navigate(item.getItemId());
    }
}
