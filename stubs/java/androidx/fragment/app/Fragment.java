/* Stand-in for the fragment library's Fragment under its public names, handing on to b.k.b.m. */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.k.b.m;

public class Fragment extends m {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public Context requireContext() {
        return o0();
    }

    public Activity requireActivity() {
        return n0();
    }

    public Context getContext() {
        return l();
    }

    public String getString(int resId) {
        return D(resId);
    }
}
