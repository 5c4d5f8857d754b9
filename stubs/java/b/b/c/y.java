/* Stand-in for the app-compat library's action bar (b.b.c.y): hands on to the platform action bar of the window. */
package b.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

public class y {
    /** The action bar's container view, or null when the window has no action bar. */
    public View d;
    private final Activity activity;

    public y(Activity activity) {
        this.activity = activity;
        d = activity.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
    }

    /** Shows or hides the up arrow. */
    public void c(boolean showHomeAsUp) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        c(showHomeAsUp);
    }
}
