/*
 * Stand-in for the fragment library's Fragment (b.k.b.m): a piece of a screen whose view the
 * fragment manager makes with R(..) and which it resumes with d0() while its activity is resumed.
 */
package b.k.b;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class m {
    /** Set once d0() has run. */
    public boolean M;
    /** The fragment's view, once made. */
    public View O;
    private AppCompatActivity host;

    /** Called by the fragment manager when the fragment is shown in the activity. */
    public void attach(AppCompatActivity activity) {
        host = activity;
    }

    /** Makes the fragment's view; none by default. */
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The fragment resumes. */
    public void d0() {
        M = true;
    }

    /** A string of the app's resources. */
    public String D(int resId) {
        return o0().getString(resId);
    }

    /** The context, or null before the fragment is shown. */
    public Context l() {
        return host;
    }

    /** The activity, which must be there. */
    public AppCompatActivity n0() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The context, which must be there. */
    public Context o0() {
        return n0();
    }

    /** The resources of the context. */
    public Resources z() {
        return o0().getResources();
    }
}
