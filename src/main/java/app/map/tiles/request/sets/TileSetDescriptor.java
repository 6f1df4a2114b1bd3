package app.map.tiles.request.sets;

/**
 * Hears when the map view is suspended and resumed.
 */
public interface TileSetDescriptor {

    void onSuspended();

    void onResumed();
}
