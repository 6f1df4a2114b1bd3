/*
 * A marker interface with no members. EventTracker implements it.
 */
package app.analytics3;

public interface Trackable<T> {
}
