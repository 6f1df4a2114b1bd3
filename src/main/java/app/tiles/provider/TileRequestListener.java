package app.tiles.provider;

/**
 * Told when tile requests may be sent again after a failed download.
 */
public interface TileRequestListener {

    void onRequestsReady();
}
