package app.nav.ui.activity.map;

import app.listing.ExtendedResultsListener;

import java.util.List;

/**
 * The map activity as its search screen sees it: the voice search it offers.
 */
public interface SearchScreenHost extends ExtendedResultsListener {

    boolean canHandle();

    void doVoiceRecognition();

    void setResultList(List<String> results);

    /**
     * The full list of the points the spoken phrases match is the screen's results list.
     */
    @Override
    default void onMoreVoiceMatchesRequested(List<String> filterPatterns) {
        setResultList(filterPatterns);
    }
}
