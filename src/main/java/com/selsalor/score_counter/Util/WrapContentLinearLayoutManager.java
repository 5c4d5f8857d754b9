/*
 * Lays out a RecyclerView as a vertical, non-reversed LinearLayoutManager, but logs an
 * IndexOutOfBoundsException raised during child layout instead of letting it propagate.
 */
package com.selsalor.score_counter.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
Wraps LinearLayoutManager and catches the IndexOutOfBoundsException
which could occur while laying out the children of the RecyclerView
 */

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A failing layout pass ends early with only the exception message logged; the crash is
        // suppressed, so any later exception type still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("Error LayoutManager", e.getMessage());
        }
    }
}
