/*
 * Empty interface with no methods, so any class can implement it freely.
 */
package app.core.shared.markers;

public interface Marker {
}
