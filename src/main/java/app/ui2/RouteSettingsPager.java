/*
 * Pager controller that pairs a TripPlanner with a boxed avoid-tolls flag and builds copies of its
 * route settings with that flag or its negation.
 */
package app.ui2;

import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.view.DynamicViewPager;

import app.planner.ui.TripPlanner;

import android.support.v4.app.FragmentManager;

public class RouteSettingsPager extends PagerController {
    /**
     * Null until set. getNegatedSettings unboxes it, so calling that first throws a
     * NullPointerException.
     */
    public Boolean flag = null;
    public TripPlanner settings;
    public boolean pendingSelect = false;

    public RouteSettingsPager(FragmentManager host, DynamicViewPager pager) {
        super(host, pager);
    }

    public final void selectPage(int index) {
        // The flag is set before the pager moves; this class never clears it.
        pendingSelect = true;
        viewPager.setCurrentItem(index);
    }

    public final MultiRouteSettings getSettings() {
        return MultiRouteSettings.copyWithAvoidTolls(settings.routeSettings, flag);
    }

    public final MultiRouteSettings getNegatedSettings() {
        return MultiRouteSettings.copyWithAvoidTolls(settings.routeSettings, !flag);
    }
}
