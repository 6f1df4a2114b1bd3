/*
 * Marker interface: a tile request sink with no extra members.
 */
package app.map.tiles.request;

public interface RouteSegmentSource extends TileRequestSink {

}
