/* Stand-in for the app-compat library's AppCompatActivity: the action bar, the back dispatcher and the fragment manager. */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(this);
    private final FragmentManager fragments = new FragmentManager(this);
    private ActionBar actionBar;

    public ActionBar getSupportActionBar() {
        // Never null here, even if the window has no action bar; the library returns null in that
        // case.
        if (actionBar == null) {
            actionBar = new WindowDecorActionBar(this);
        }
        return actionBar;
    }

    /** Goes back through onBackPressed(). */
    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.pause();
    }
}
