/*
 * Declares no members of its own; it only gives the SpeedingListener contract a second type name.
 */
package app.gps;

public interface CurrentLocationSupplier extends SpeedingListener {
}
