/*
 * Forwards the clear and routes-ready callbacks to ListenerNotifier, passing itself and the
 * callback arguments unchanged, and holds the TripProgress given at construction.
 */
package app.guidance.alerts;

import app.map.panel.TripProgress;
import app.planner.listener.ListenerNotifier;
import app.planner.listener.RouteListener;
import app.route.RouteEntry;
import app.route.snap.SnapResult;
import app.manager.AlternativeRoute;

import java.util.Collection;

public class GuidanceDelegate extends NavigationBase implements RouteListener {

    public final TripProgress source;

    public GuidanceDelegate(TripProgress source) {
        this.source = source;
    }

    @Override
    public void onClear() {
        ListenerNotifier.dispatch(this);
    }


    @Override public void onRoutesReady(SnapResult traffic, AlternativeRoute main, Collection<RouteEntry> safeSource) {
        ListenerNotifier.dispatchRoute(this, traffic, main, safeSource);
    }
}
