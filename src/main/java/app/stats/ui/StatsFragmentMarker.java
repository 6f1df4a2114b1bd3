/*
 * Marker interface with no methods, implemented by UbiStatsFragment.
 */
package app.stats.ui;

public interface StatsFragmentMarker {
}
