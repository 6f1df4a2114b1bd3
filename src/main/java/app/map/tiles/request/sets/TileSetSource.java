package app.map.tiles.request.sets;

import app.model2.LocationInfo;

/**
 * Starts the tile requests around the first position that arrives, and drops them on clear.
 */
public interface TileSetSource {

    void update(boolean fresh, LocationInfo locationInfo, float viewSpeed, boolean animateToPosition);

    void clear();
}
