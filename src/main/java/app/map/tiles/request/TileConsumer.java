package app.map.tiles.request;

import app.model2.HashWrapper;

/**
 * Takes the route alternative the user tapped on the map, named by its route key.
 */
public interface TileConsumer {
    void selectAlternative(HashWrapper routeKey);
}
