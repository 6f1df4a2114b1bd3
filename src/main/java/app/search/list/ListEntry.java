package app.search.list;

/**
 * Shows how far a download has got.
 */
public interface ListEntry {

    void setPercent(int percent);
}
