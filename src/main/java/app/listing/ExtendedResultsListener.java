package app.listing;

import java.util.List;

/**
 * Voice search offered by a screen: whether it can run, starting it, and asking for the full list
 * when the spoken phrases match more saved points than the results dialog shows.
 */
public interface ExtendedResultsListener {
    boolean canHandle();

    void doVoiceRecognition();

    void onMoreVoiceMatchesRequested(List<String> filterPatterns);

    /**
     * Closes the search results the screen shows; a screen that keeps no results list has nothing
     * to close.
     */
    default void closeResults() {
    }
}
