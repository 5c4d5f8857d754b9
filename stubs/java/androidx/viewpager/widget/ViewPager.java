/* Stand-in for the ViewPager widget: shows one page of its adapter at a time. */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        // Out-of-range items are stored but not shown, while the library's pager clamps them into
        // range.
        if (adapter != null && item < adapter.getCount()) {
            adapter.showPage(this, item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
