package app.gps;

import app.model2.LocationInfo;

public interface SpeedingListener {
    /**
     * Reports the speeding state with its location; onSpeedingCleared ends that state.
     */
    void onSpeedingUpdate(boolean speeding, LocationInfo location, float speedDiffKmh, boolean showAlert);

    void onSpeedingCleared();
}
