package app.map.speed.contract;

import app.ui.balloon.contract.IUserLocationTrackingStateChangedListener;

/**
 * Follows the user's position on the map and tells its listeners when following starts or stops.
 */
public interface IUserTracker extends SpeedOverlayTheme {

    void initialize();

    void configure(boolean enable, boolean autoEnableWhenDriving, boolean resumeAfterNoActivity);

    void addListener(IUserLocationTrackingStateChangedListener listener);
}
