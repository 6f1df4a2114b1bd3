/*
 * Refreshable subtype, used as the map-left notifier type in RouteOverviewTileCache.
 */
package app.map.tiles.request;

public interface TileRefreshListener extends Refreshable {
}
