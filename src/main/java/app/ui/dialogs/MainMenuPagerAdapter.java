/*
 * Supplies the two pages of the main menu pager. Position 0 is a DiagnosticListFragment wired to
 * the core service's list adapter and the activity's item listener. Position 1 is a
 * RouteListFragment backed by the route controller's route cache. If the core service is not
 * available yet, the page is created without that data.
 */
package app.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welrira.ui.activity.menus.MainMenuActivity;

import app.core.service.AbstractCoreService;
import app.routes.actions.RouteActionController;
import app.tripplanner.DiagnosticListFragment;
import app.tripplanner.RouteListFragment;

public final class MainMenuPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    public final MainMenuActivity activity;

    public MainMenuPagerAdapter(MainMenuActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem; raising it without adding a branch makes getItem
        // throw for the new position.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        AbstractCoreService core = activity.getCoreService();
        if (position == 0) {
            DiagnosticListFragment fragment = new DiagnosticListFragment();
            fragment.setArguments(new Bundle());

            // core is null until the activity has its service, and in that case the fragment is
            // returned with no adapter set.
            if (core != null)
                fragment.updateAdapter(core.getListAdapter(), activity.getItemListener());
            return fragment;
        } else if (position == 1) {
            RouteListFragment fragment = new RouteListFragment();
            fragment.setArguments(new Bundle());

            if (core != null) {
                RouteActionController routeController = core.getRouteActionController();
                fragment.setAdapter(routeController.routeCache);
            }
            return fragment;
        } else {
            // Reached for any position other than 0 or 1.
            throw new IllegalArgumentException();
        }
    }
}
