/*
 * Creates the stats pager's fragments from a sparse array of argument bundles, one per position.
 * The page count is the size of that array, and the tab list only decides the first page's type.
 */
package app.stats.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.welrira.ui.activity.menus.stats.UBIStatsDataParcelable;

import java.util.ArrayList;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class UbiStatsPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList tabs;
    public final SparseArray argsByPosition;

    public UbiStatsPagerAdapter(UBIStatsDataParcelable stats, FragmentManager fragment, ArrayList pages, SparseArray args) {
        super(fragment);
        // The stats parameter is not kept; only the tab list and the argument bundles are stored.
        this.tabs = pages;
        this.argsByPosition = args;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        final Bundle args;
        // Position 0 is a reward page when there is a single tab and a trips page otherwise. Every
        // later position is a period stats page.
        if (i == 0) {
            if (tabs.size() == 1) {
                args = (Bundle) argsByPosition.get(0);
                fragment = new RewardPageFragment();
                fragment.setArguments(args);
            } else {
                args = (Bundle) argsByPosition.get(0);
                fragment = new UbiTripsFragment();
                fragment.setArguments(args);
            }
        } else {
            args = (Bundle) argsByPosition.get(i);
            fragment = new UbiPeriodStatsFragment();
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes from the argument bundles, not from the tab list.
        return argsByPosition.size();
    }
}
