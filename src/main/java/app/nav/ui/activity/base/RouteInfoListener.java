package app.nav.ui.activity.base;

import app.model2.FavoriteLocation;

/**
 * Receives the route info panel's requests (reroute, skip a waypoint, the start of guidance) and
 * the changes of the route session behind it.
 */
public interface RouteInfoListener {

    void onRerouteRequested(FavoriteLocation point);

    void onWaypointSkipped(FavoriteLocation point);

    void reroute(Float value);

    void onNavigationActive();

    void onRouteStateChanged(boolean changed);

    void onSessionExpired();

    void onErrorCode(Integer code);
}
