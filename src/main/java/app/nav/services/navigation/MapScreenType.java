package app.nav.services.navigation;

import app.map.search.AlternativesFragment;
import app.map.search.MapBrowsingFragment;
import app.map.search.MapSearchFragment;
import app.map.search.PointSelectFragment;
import app.map.search.RouteNavigationFragment;

/**
 * The screens of the map activity, each with the overlay fragment that shows it. The map activity
 * branches on the ordinals, so the declaration order is fixed.
 */
public enum MapScreenType {

    MAP(MapBrowsingFragment.class),
    ROUTE(RouteNavigationFragment.class),
    SEARCH(MapSearchFragment.class),
    ALTERNATIVES(AlternativesFragment.class),
    CHOOSE_POINT(PointSelectFragment.class);

    public final Class<?> fragmentClass;

    MapScreenType(Class<?> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public boolean isRoute() {
        return this == ROUTE;
    }

    public boolean isSearch() {
        return this == SEARCH;
    }

    public boolean isAlternatives() {
        return this == ALTERNATIVES;
    }

    /**
     * The screen that an intent action opens first. Route actions start on the route screen,
     * which moves on to ALTERNATIVES when alternatives are pending; any other action opens the
     * map.
     */
    public static MapScreenType forAction(String action) {
        if ("com.welrira.ui.activity.map.ACTION_SEARCH".equals(action)) {
            return SEARCH;
        }
        if ("com.welrira.ui.activity.map.ACTION_CHOOSE_POINT".equals(action)) {
            return CHOOSE_POINT;
        }
        if ("com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE".equals(action)
                || "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE_WITHOUT_ALTERNATIVES".equals(action)
                || "com.welrira.ui.activity.map.ACTION_CONTINUE_NAVIGATING".equals(action)
                || "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_DISPLAY".equals(action)) {
            return ROUTE;
        }
        return MAP;
    }
}
