package app.activity;

/**
 * DrivingListener whose callbacks all do nothing; subclasses can override just the ones they need.
 */
public class EmptyDrivingListener implements DrivingListener {

    @Override
    public void onDrivingMightStart() {
    }

    @Override
    public void onOtherActivity() {
    }

    @Override
    public void onDrivingFinished() {
    }
}
