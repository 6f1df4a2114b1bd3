/*
 * Fragment pager adapter whose pages are the entries of its own list. The list starts empty, and
 * its size is the page count. The fragment manager is stored as well as passed to the superclass.
 */
package app.ui2;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over a mutable fragment list; getItem(i) reads fragments.get(i), so out-of-range
 * positions throw.
 */
public class TabFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;

    /**
     * Adding to this list adds pages, but the pager only sees the change once it is told the data
     * changed.
     */
    public ArrayList<T> fragments;

    @Override
    public Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    public TabFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList<>();
    }
}
