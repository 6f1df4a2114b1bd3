/*
 * Marker type with no members; PointHistory's iterator yields its records as this type.
 */
package app.history;

public interface HistoryItem {
}
