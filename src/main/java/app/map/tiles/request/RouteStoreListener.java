/*
 * Marker interface: a route listener with no extra members.
 */
package app.map.tiles.request;

import app.planner.listener.RouteListener;

public interface RouteStoreListener extends RouteListener {
}
