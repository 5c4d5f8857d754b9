/* Stand-in for the app-compat library's WindowDecorActionBar: hands on to the platform action bar of the window. */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

public class WindowDecorActionBar extends ActionBar {
    /** The action bar's container view, or null when the window has no action bar. */
    public View mContainerView;
    private final Activity activity;

    public WindowDecorActionBar(Activity activity) {
        this.activity = activity;
        mContainerView = activity.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
