/*
 * Stand-in for the fragment library's FragmentManager: shows one fragment per container view,
 * making its view, and resumes the fragments shown while the activity is resumed.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {
    private final AppCompatActivity activity;
    private final Map<ViewGroup, Fragment> shown = new LinkedHashMap<>();
    private boolean resumed;

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** Shows the fragment in the container in place of the one there before. */
    public void replace(ViewGroup container, Fragment fragment) {
        // The swap and onCreateView happen at once, unlike the library's transactions, whose
        // commit runs later and which keep a back stack.
        Fragment previous = shown.remove(container);
        if (previous != null && previous.view != null) {
            shown.keySet().removeIf(view -> isInside(view, previous.view));
        }
        shown.put(container, fragment);
        fragment.attach(activity);
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        fragment.view = view;
        container.removeAllViews();
        if (view != null) {
            container.addView(view);
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    public void resume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(shown.values())) {
            fragment.onResume();
        }
    }

    public void pause() {
        resumed = false;
    }

    private static boolean isInside(View view, View ancestor) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return view == ancestor;
    }
}
