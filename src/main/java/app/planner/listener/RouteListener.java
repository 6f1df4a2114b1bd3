/*
 * Callback receiving the snap point, chosen route and route entries once routing is ready, plus a
 * clear signal.
 */
package app.planner.listener;

import app.manager.AlternativeRoute;
import app.route.RouteEntry;
import app.route.snap.SnapResult;

import java.util.Collection;

	public interface RouteListener {
        void onRoutesReady(SnapResult point, AlternativeRoute result, Collection<RouteEntry> routes);

        void onClear();
    }
