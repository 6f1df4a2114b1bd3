/*
 * Bundles the route endpoints, road info state, arrival-time model and preferences that the HUD
 * reads, and listens for route events only to wake its observers. It keeps no route data of its
 * own: both callbacks ignore their arguments and just notify, so observers must re-read the shared
 * fields themselves.
 */
package app.map.panel;

import app.manager.AlternativeRoute;
import app.planner.listener.RouteListener;
import app.preferences.DefaultPreferences;
import app.route.RouteEntry;
import app.route.snap.SnapResult;

import java.util.Collection;

public class HudModel extends Observable implements RouteListener {
  public final RouteEndpoints routeSource;
  public final RoadInfoState hudValues;
  public final EtaModel maneuvers;
  public final DefaultPreferences features;

  public HudModel(RouteEndpoints routeSource, RoadInfoState hudValues, EtaModel maneuvers, DefaultPreferences features) {
    this.routeSource = routeSource;
    this.hudValues = hudValues;
    this.maneuvers = maneuvers;
    this.features = features;
  }

  @Override
  public void onRoutesReady(SnapResult snap, AlternativeRoute activeRoute, Collection<RouteEntry> alternativeRoutes) {
    notifyObservers();
  }

  @Override
  public void onClear() {
    notifyObservers();
  }
}
