package app.activity;

/**
 * Query of the current driving state plus listener registration, implemented by both detectors.
 */
public interface DrivingMonitor {

    void addListener(DrivingListener listener);

    boolean isUnknown();

    boolean isNotDriving();
}
