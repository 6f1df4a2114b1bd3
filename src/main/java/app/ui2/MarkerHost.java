/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package app.ui2;

public interface MarkerHost {
}
