/*
 * Route item builder variant that adds no footer or extra items, shows the pedestrian route icon,
 * and forwards its constructor arguments to RouteItemBuilder.
 */
package app.map.panel;

import android.content.Context;
import android.content.res.Resources;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteSummary;

import app.data.RoutePlanner;
import app.graphics.DrawableFactory;
import app.manager.AlternativeRoute;
import app.model2.AlertTypeList;
import app.model2.RouteTypeList;

public class PedestrianRoutePresenter extends RouteItemBuilder {

    public PedestrianRoutePresenter(Context context, AlternativeRoute alternativeRoute, RouteTypeList routeTypes, DrawableFactory imageCache, Resources resources, boolean is24HourViewingOfRoute, EtaModel etaModel, AlertTypeList alerts, RoutePlanner navigator) {
        // The superclass takes the same arguments in another order, so keep this mapping matched
        // to RouteItemBuilder's constructor when either changes.
        super(resources, navigator, routeTypes, etaModel, alternativeRoute, imageCache, alerts, is24HourViewingOfRoute, context);
    }

    @Override
    public void addFooterItems(RouteSummary route) {
        // nothing
    }

    @Override
    public void addExtraItems(RouteSummary route) {
        // nothing
    }

    @Override
    public int getIconResId() {
        return R.drawable.route_pedestrian;
    }

    @Override
    public void getViewType() {
        // nothing
    }
}
