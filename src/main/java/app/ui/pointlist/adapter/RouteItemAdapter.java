/*
 * Lists stored routes and supplies the text shown for each waypoint. getView binds each route to a
 * RouteRepresentationView and passes this adapter as its RouteFormatter. getRouteLabel labels a
 * waypoint matching a favorite location from that favorite; otherwise it uses the business name
 * with the first part of its area, and else the waypoint's own name.
 */
package app.ui.pointlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;
import com.welrira.ui.components.RouteRepresentationView;

import app.data.RoutePlanner;
import app.geo2.LocationPoint;
import app.geo2.Named;
import app.geo2.NamedPlace;
import app.model2.FavoriteLocation;
import app.model2.Place;
import app.model2.Waypoint;
import app.core.service.RouteStorage;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteListAdapter;
import app.util.FormatUtils;

public final class RouteItemAdapter extends RouteListAdapter implements RouteRepresentationView.RouteFormatter {
    public final Context context;
    public final RoutePlanner styleProvider;

    public RouteItemAdapter(Context context, RouteStorage routeStorage, RouteController routeController, RoutePlanner styleProvider) {
        super(routeStorage, routeController);
        this.context = context;
        this.styleProvider = styleProvider;
        refresh();
    }

    @Override
    public CharSequence getRouteLabel(Waypoint waypoint) {
        // Favorites take priority: a match found by the planner wins over any business info.
        final FavoriteLocation location = styleProvider.findWaypoint(waypoint);
        if (location != null) {
            // Favorite locations are shown in angle brackets
            return new StringBuilder().append('<').append(location.getDisplayLabel()).append('>').toString();
        }

        final Named businessInfo = waypoint.getBusinessInfo();
        // Business info is used only when the location is not a Place and either its LocationPoint
        // has no precision or the waypoint is not of custom type; a Place location always falls
        // through to the plain name.
        if (businessInfo != null && (
                !(waypoint.location instanceof Place) && (((waypoint.location instanceof Place) ? ((Place) waypoint.location).location : (LocationPoint) waypoint.location).precision == null || !waypoint.isCustomType())
        )) {
            final StringBuilder builder = new StringBuilder();
            builder.append(businessInfo.getName());
            // Keeps only the text before the first ", ", e.g. area "Downtown, Springfield" gives
            // "Name (Downtown)"; a blank first part drops the parentheses. The cast requires the
            // business info to be a NamedPlace.
            String area = ((NamedPlace) businessInfo).area.split(", ")[0];
            if (FormatUtils.isNotBlank(area)) {
                builder.append(" (");
                builder.append(area);
                builder.append(')');
            }
            return builder;
        }

        return waypoint.getName();
    }

    public View getView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflated without a parent; a recycled view is simply rebound to the route at this
            // position.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.route_representation_item, null);
        }
        ((RouteRepresentationView) convertView.findViewById(R.id.route_representation)).bindRepresentation(routes.get(position), this);
        return convertView;
    }
}
