/*
 * A marker interface with no members.
 */
package app.stats.ui;

public interface StatsRefreshable {
}
