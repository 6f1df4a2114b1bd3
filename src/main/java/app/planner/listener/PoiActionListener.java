/*
 * Callbacks for point actions, route alternatives, map actions, route changes, taps, search
 * results and point confirmation, on top of the error display policy.
 */
package app.planner.listener;

import com.welrira.services.navigation.RouteAlternativesInfo;

import app.manager.RouteAlternatives;
import app.map.action.MapAction;
import app.map.draw.ActivePoint;
import app.map.panel.MapLocationModel;
import app.model2.HashWrapper;
import app.util.RouteFlag;
import navi.ui.route.dialog.ErrorDisplayPolicy;

public interface PoiActionListener extends ErrorDisplayPolicy {
    /**
     * Actions passed to onAction together with the location model they apply to.
     */
    enum Action {
        MORE_INFO,
        NAVIGATE,
        ADD_POI,
        ADD_TO_FAVORITES
    }

    boolean onAlternatives(HashWrapper destination, RouteAlternativesInfo alternatives);

    boolean onAction(Action action, MapLocationModel model);

    void onMapAction(MapAction action);

    void onRouteChanged(RouteFlag flag);

    void onItemTapped(ActivePoint source);

    void onSearchResult(RouteAlternatives data);

    void onPointConfirmed();
}
