package app.search2;

import app.error.ResourceError;

/**
 * For listening {@link SearchResults}.
 *
 */
public interface SearchResultsListener {
    /**
     * Notifies about new search results.
     *
     * @param searchResults new search results
     */
    void onSearchResults(SearchResults searchResults);

    /**
     * Called when an error occurs.
     *
     * @param error an error that has occurred
     */
    void onError(ResourceError error);
}
