package app.search.list;

/**
 * Marker type with no members.
 */
public interface ListEntry {
}
