/*
 * Interface with no members. RouteController holds one and casts it to AbstractMapController.
 */
package app.map.tiles.request;

public interface RouteView {
}
