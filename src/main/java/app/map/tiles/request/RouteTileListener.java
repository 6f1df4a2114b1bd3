/*
 * Marker type that adds nothing beyond TileRequestSink.
 */
package app.map.tiles.request;

public interface RouteTileListener extends TileRequestSink {
}
