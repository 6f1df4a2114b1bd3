package app.map.di.interfaces;

/**
 * Told when the place details panel is shown or hidden.
 */
public interface PlaceDetailsVisibilityChangeListener {

    void onPlaceDetailsVisibilityChanged(boolean visible);
}
