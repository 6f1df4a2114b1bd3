package app.activity;

/**
 * States used by DrivingDetector; UNKNOWN is the starting state and the state it resets to.
 */
public enum DrivingState {
    DRIVING,
    NOT_DRIVING,
    UNKNOWN;

    DrivingState() {
    }
}
