/*
 * Marker interface: a refreshable type with no members beyond refresh.
 */
package app.map.tiles.request;

public interface RouteRefresher extends Refreshable2 {


}
