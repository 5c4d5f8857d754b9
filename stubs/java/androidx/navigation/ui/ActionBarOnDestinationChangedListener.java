/* Stand-in for the navigation UI's ActionBarOnDestinationChangedListener, which keeps the action bar's title and up arrow in step with the destination. */
package androidx.navigation.ui;

import androidx.navigation.NavController;

import androidx.appcompat.app.AppCompatActivity;

public class ActionBarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {
    private final AppCompatActivity activity;
    private final AppBarConfiguration configuration;

    public ActionBarOnDestinationChangedListener(AppCompatActivity activity, AppBarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, int destinationId, CharSequence label) {
        // Sets null labels too, while the library's listener skips destinations without a label.
        activity.setTitle(label);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(!configuration.mTopLevelDestinations.contains(destinationId));
    }
}
