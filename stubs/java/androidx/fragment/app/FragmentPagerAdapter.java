/* Stand-in for the fragment library's pager adapter: the pages of a ViewPager, one fragment and title each. */
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Shows the page's fragment in the pager. */
    public void showPage(ViewGroup pager, int position) {
        // The library's FragmentPagerAdapter has no showPage; it adds fragments through
        // transactions instead.
        manager.replace(pager, getItem(position));
    }
}
