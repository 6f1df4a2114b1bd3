package app.gps;

/**
 * The owner of the GPS worker thread, as GpsLocationManager names it; it adds nothing to
 * GpsUpdates.
 */
public interface Sink extends GpsUpdates {
}
