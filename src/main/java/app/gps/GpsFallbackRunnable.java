package app.gps;

/**
 * Posted when the GPS receiver turns temporarily unavailable, and taken back when it comes back
 * within 1.5 s; when it runs, the subscribers hear that the position's accuracy is lost.
 */
public class GpsFallbackRunnable implements Runnable {
    public final GpsUpdates owner;

    public GpsFallbackRunnable(GpsUpdates owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((GpsLocationManager) this.owner).notifyAccuracyLost();
    }
}
