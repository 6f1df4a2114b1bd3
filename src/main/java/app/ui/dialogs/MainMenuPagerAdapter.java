package app.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welrira.ui.activity.menus.MainMenuActivity;

import app.core.service.AbstractCoreService;
import app.route.RouteController;
import app.tripplanner.DiagnosticListFragment;
import app.tripplanner.RouteListFragment;

/**
 * Two pages: diagnostics at position 0 and routes at position 1.
 */
public final class MainMenuPagerAdapter extends l.c.h.a.n_2 {
    public final MainMenuActivity activity;

    public MainMenuPagerAdapter(MainMenuActivity activity, l.c.h.a.h fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int a() {
        // This count must match the positions handled below; any other position throws.
        return 2;
    }

    @Override
    public Fragment a(int position) {
        // Without a core service, the fragments are still returned but get no adapter data.
        AbstractCoreService core = activity.getCoreService();
        if (position == 0) {
            DiagnosticListFragment fragment = new DiagnosticListFragment();
            fragment.setArguments(new Bundle());

            if (core != null)
                fragment.updateAdapter(core.getListAdapter(), activity.getItemListener());
            return fragment;
        } else if (position == 1) {
            RouteListFragment fragment = new RouteListFragment();
            fragment.setArguments(new Bundle());

            if (core != null) {
                RouteController routeController = core.getRouteController();
                fragment.setAdapter(routeController.routes);
            }
            return fragment;
        } else {
            // Only positions 0 and 1 exist.
            throw new IllegalArgumentException();
        }
    }
}
