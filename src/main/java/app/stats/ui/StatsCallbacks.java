/*
 * Declares an empty interface that has no methods for implementers to provide.
 */
package app.stats.ui;

public interface StatsCallbacks {
}
