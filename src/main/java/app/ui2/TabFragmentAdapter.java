package app.ui2;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

import l.c.h.a.h;
import l.c.h.a.n_2;

/**
 * Pager adapter over a mutable fragment list; a(i) reads fragments.get(i), so out-of-range
 * positions throw.
 */
public class TabFragmentAdapter<T extends Fragment> extends n_2 {

    public h fragmentManager;

    public ArrayList<T> fragments;

    @Override
    public Fragment a(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    public TabFragmentAdapter(h fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList<>();
    }
}
