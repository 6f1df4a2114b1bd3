package app.gps;

/**
 * The GPS worker thread's own name for LocationCallback; it adds nothing.
 */
public interface GpsEventListener extends LocationCallback {
}
