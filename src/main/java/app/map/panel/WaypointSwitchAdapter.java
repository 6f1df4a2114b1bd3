/*
 * Presenter for WaypointSwitchOverlay that keeps a RoutePlanner for its holders. Each binding
 * wraps the listener's FragmentActivity in a WaypointSwitchHolder, which reaches the planner
 * through the static getRouteFormatter.
 */
package app.map.panel;

import android.os.Handler;

import app.data.RoutePlanner;
import app.listing.ServiceListener;

import android.support.v4.app.FragmentActivity;

public class WaypointSwitchAdapter extends TripPresenter<WaypointSwitchOverlay> {

    public final RoutePlanner routeFormatter;

    public WaypointSwitchAdapter(Handler handler, PresenterListener served,
                                 WaypointSwitchOverlay overlay, RoutePlanner routeFormatter) {
        super(handler, served, overlay);
        this.routeFormatter = routeFormatter;
    }

    public static RoutePlanner getRouteFormatter(WaypointSwitchAdapter adapter) {
        return adapter.routeFormatter;
    }

    @Override
    public Subscription createBinding(ServiceListener activity) {
        // Creates a new holder per binding; it keeps only this adapter and the activity.
        final FragmentActivity context = activity.getFragmentActivity();
        return new WaypointSwitchHolder(this, context);
    }

}
