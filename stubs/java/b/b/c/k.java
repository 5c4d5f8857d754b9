/* Stand-in for the app-compat library's activity base (b.b.c.k): the action bar, the back dispatcher and the fragment manager. */
package b.b.c;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

public class k extends Activity {
    /** Goes back through b(). */
    public final OnBackPressedDispatcher o = new OnBackPressedDispatcher(this);
    private final FragmentManager fragments = new FragmentManager(this);
    private y actionBar;

    /** The action bar, under its short name. */
    public y r() {
        if (actionBar == null) {
            actionBar = new y(this);
        }
        return actionBar;
    }

    public y getSupportActionBar() {
        return r();
    }

    /** The fragment manager. */
    public FragmentManager m() {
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
