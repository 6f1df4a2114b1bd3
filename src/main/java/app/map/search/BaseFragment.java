/*
 * Gives map-search fragments hooks for map readiness, route updates, title changes and refresh
 * that do nothing. Its back-press hook returns false unless overridden.
 */
package app.map.search;

import app.core.service.AbstractCoreService;
import app.model2.FavoriteLocation;

abstract public class BaseFragment extends app.listing.BaseFragment {

    public void onMapReady(final AbstractCoreService service) {
    }

    public void onRouteUpdated(final FavoriteLocation route) {
    }

    public void onTitleChanged(final String title) {

    }

    public boolean onBackPressed() {
        return false;
    }

    public void onRefresh() {

    }

}
