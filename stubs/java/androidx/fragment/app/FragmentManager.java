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
import b.k.b.m;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {
    private final AppCompatActivity activity;
    private final Map<ViewGroup, m> shown = new LinkedHashMap<>();
    private boolean resumed;

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** Shows the fragment in the container in place of the one there before. */
    public void replace(ViewGroup container, m fragment) {
        m previous = shown.remove(container);
        if (previous != null && previous.O != null) {
            shown.keySet().removeIf(view -> isInside(view, previous.O));
        }
        shown.put(container, fragment);
        fragment.attach(activity);
        View view = fragment.R(LayoutInflater.from(activity), container, null);
        fragment.O = view;
        container.removeAllViews();
        if (view != null) {
            container.addView(view);
        }
        if (resumed) {
            fragment.d0();
        }
    }

    public void resume() {
        resumed = true;
        for (m fragment : new ArrayList<>(shown.values())) {
            fragment.d0();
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
