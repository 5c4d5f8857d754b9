/* Stand-in for the material library's TabLayout: a row of one tab per page of a ViewPager; a tap shows that page. */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes a tab for each page of the pager, titled by the page. */
    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        tabs.clear();
        FragmentPagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView view = new TextView(getContext());
            view.setText(adapter.getPageTitle(i));
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 16, 0, 16);
            // Only taps move the highlight, while the material library's layout also follows page
            // changes made on the pager itself.
            view.setOnClickListener(v -> {
                pager.setCurrentItem(position);
                select(position);
            });
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(new Tab(view));
        }
        select(pager.getCurrentItem());
    }

    /** The tab at this index. */
    public Tab getTabAt(int index) {
        // Throws IndexOutOfBoundsException for a bad index, while the material library's method
        // returns null.
        return tabs.get(index);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Fixed colors here, instead of the material library's tab text color list.
            tabs.get(i).view.setTextColor(i == position ? Color.rgb(0, 87, 184) : Color.DKGRAY);
            tabs.get(i).view.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** One tab. */
    public static class Tab {
        public final TextView view;

        Tab(TextView view) {
            this.view = view;
        }

        /** Sets the tab's icon. */
        public Tab setIcon(int iconResId) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
            return this;
        }
    }
}
