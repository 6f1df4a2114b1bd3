/*
 * Fans route-ready callbacks out to every route listener in a WeakSet; a clear notice is accepted
 * but not forwarded.
 */
package app.map.tiles.request;

import app.manager.AlternativeRoute;
import app.planner.listener.RouteListener;
import app.route.RouteEntry;
import app.route.snap.SnapResult;
import app.util.WeakSet;

import java.util.Collection;

public final class RouteListenerHub implements RouteStoreListener {

  public final WeakSet<RouteListener> listeners = new WeakSet<>();

  @Override
  public void onClear() {

  }

  @Override
  public void onRoutesReady(SnapResult snap, AlternativeRoute current, Collection<RouteEntry> routes) {
    // Each listener in the set receives the same snap result, current route and route collection.
    for (RouteListener listener : this.listeners) {
      listener.onRoutesReady(snap, current, routes);
    }
  }

}
