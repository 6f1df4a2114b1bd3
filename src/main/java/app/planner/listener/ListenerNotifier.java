/*
 * Holder of static dispatch helpers taking a route listener and, for routes, the snap point,
 * chosen route and routes.
 */
package app.planner.listener;

import app.manager.AlternativeRoute;
import app.route.snap.SnapResult;

import java.util.Collection;

public final class ListenerNotifier {
    public static void dispatch(RouteListener listener) {
    }

    public static void dispatchRoute(RouteListener listener, SnapResult snap,
                                     AlternativeRoute route,
                                     Collection routes) {
    }
}
