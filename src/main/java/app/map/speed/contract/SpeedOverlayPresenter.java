package app.map.speed.contract;

/**
 * The map's zoom controller: told when the map is initialized, and resets the zoom.
 */
public interface SpeedOverlayPresenter {

    void onInitialized();

    void resetZoom();
}
