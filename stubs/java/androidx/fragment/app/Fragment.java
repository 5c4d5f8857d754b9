/*
 * Stand-in for the fragment library's Fragment: a piece of a screen whose view the fragment
 * manager makes with onCreateView(..) and which it resumes with onResume() while its activity is
 * resumed.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    /** The fragment's view, once made. */
    View view;
    private AppCompatActivity host;

    /** Called by the fragment manager when the fragment is shown in the activity. */
    void attach(AppCompatActivity activity) {
        host = activity;
    }

    /** Makes the fragment's view; none by default. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The fragment resumes. */
    public void onResume() {
    }

    /** The fragment's view, or null before it is made. */
    public View getView() {
        return view;
    }

    /** A string of the app's resources. */
    public String getString(int resId) {
        return requireContext().getString(resId);
    }

    /** The context, or null before the fragment is shown. */
    public Context getContext() {
        return host;
    }

    /** The activity, which must be there. */
    public AppCompatActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The context, which must be there. */
    public Context requireContext() {
        // Throws the not-attached-to-an-activity error, while the library's message speaks of a
        // context.
        return requireActivity();
    }

    /** The resources of the context. */
    public Resources getResources() {
        return requireContext().getResources();
    }
}
