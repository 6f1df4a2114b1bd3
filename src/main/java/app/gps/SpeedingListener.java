package app.gps;

/**
 * The GPS position listener under the name the location supplier gives it; it adds nothing to
 * LocationSubscriber.
 */
public interface SpeedingListener extends LocationSubscriber {
}
