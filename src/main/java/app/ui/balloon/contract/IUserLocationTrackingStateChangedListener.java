package app.ui.balloon.contract;

/**
 * Told when following the user's position on the map is switched on or off.
 */
public interface IUserLocationTrackingStateChangedListener {

    void onUserLocationTrackingStateChanged(boolean active);
}
