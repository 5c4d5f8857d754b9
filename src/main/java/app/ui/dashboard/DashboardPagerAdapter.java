/*
 * Backs a tabbed pager with two parallel lists that the caller fills: page i shows
 * fragments.get(i) under titles.get(i). The page count depends on fragments alone.
 */
package app.ui.dashboard;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's tab pages: fragments and their titles, added in pairs.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public DashboardPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment added without a title makes this throw IndexOutOfBoundsException for its
        // page.
        return titles.get(position);
    }
}
