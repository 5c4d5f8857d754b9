/* Stand-in for the navigation UI helper (b.q.v.b_2) that keeps the action bar's title and up arrow in step with the destination. */
package b.q.v;

import androidx.navigation.NavController;

import androidx.appcompat.app.AppCompatActivity;

public class b_2 implements NavController.OnDestinationChangedListener {
    private final AppCompatActivity activity;
    private final c_2 configuration;

    public b_2(AppCompatActivity activity, c_2 configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void a(NavController controller, int destinationId, CharSequence label) {
        activity.setTitle(label);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(!configuration.a.contains(destinationId));
    }
}
