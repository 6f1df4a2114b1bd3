/*
 * Abstract list adapter over route representations. Its constructor registers it as the
 * controller's routeAdapter, which is how RouteController reaches refresh. refresh rebuilds the
 * list, putting the controller's current route first only while an alternative is confirmed. It
 * then adds the routes from RouteStorage and notifies the view.
 */
package app.map.tiles.request;

import android.widget.BaseAdapter;

import app.model2.RouteRequest;
import app.core.service.RouteStorage;
import com.welrira.services.map.RouteRepresentation;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteListAdapter extends BaseAdapter implements RouteRepresentation.Marker {

    public final RouteStorage source;
    public final List<RouteRepresentation> routes = new ArrayList<>();
    public final RouteController controller;

    public RouteListAdapter(RouteStorage source, RouteController controller) {
        this.source = source;
        this.controller = controller;
        controller.routeAdapter = this;
    }

    public void refresh() {
        routes.clear();

        // If no alternative is confirmed, the current route is left out even when one exists.
        RouteRequest current = controller.hasAlternativeConfirmed() ? controller.getCurrentRoute() : null;
        if (current != null) {
            routes.add(new RouteRepresentation(current));
        }

        routes.addAll(source.getRouteRepresentations());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Object getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names the same route only until the next refresh rebuilds
        // the list.
        return position;
    }
}
