package app.gps;

/**
 * The name most listeners of the GPS position use for LocationSubscriber; it adds nothing.
 */
public interface GpsListener extends LocationSubscriber {
}
