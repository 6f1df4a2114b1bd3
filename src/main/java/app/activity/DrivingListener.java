/*
 * Callbacks for changes in driving state, fired by DrivingDetector and DrivingActivityHistory.
 */
package app.activity;

public interface DrivingListener {

    void onDrivingMightStart();

    void onOtherActivity();

    void onDrivingFinished();
}
