/*
 * Panel state for search results, bound by the fragment's layout. The constructor mirrors two map
 * controller flags into expandedData and searchResultsAccessible through PanelStateCallback
 * observers, seeds both, and lists the controller's current results. Only then does it subscribe
 * to the search results provider, so each later onSearchResults replaces the list. Expansion
 * changes go the other way as SEARCH_RESULTS_EXPANDED or SEARCH_RESULTS_COLLAPSED events. The
 * state provider and the user action listener are both used as MapActivityController, and the
 * marker as SearchRequester.
 */
package ui.search.result.panel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.welrira.ui.utils.PointListItem;

import app.error.ResourceError;
import app.graphics.DrawableFactory;
import app.map.mvvm.EventChannel;
import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapEventType;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import g.a.b.b.animation.BasePanelViewModel;
import app.search2.SearchMarker;
import app.search2.SearchResultsListener;
import app.search2.SearchRequester;
import app.search2.SearchResults;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SearchResultPanelViewModel extends BasePanelViewModel implements SearchResultsListener, PanelMarker {
    public static final Logger logger = LoggerFactory.getLogger(SearchResultPanelViewModel.class);

    /**
     * Null until the fragment passes in the context service's DrawableFactory.
     */
    public DrawableFactory imageCache;

    public final SpeedOverlayProvider userActionListener;

    /**
     * Null until the constructor copies the controller's results; after that it is replaced whole
     * on each onSearchResults.
     */
    public final ObservableField<List<PointListItem>> items = new ObservableField<>();

    /**
     * Kept equal to the controller's flag by PanelStateCallback id 1, through
     * getSearchResultsAccessible().
     */
    public final ObservableBoolean searchResultsAccessible = new ObservableBoolean();

    public SearchResultPanelViewModel(
            SpeedOverlayProvider userActionListener,
            SpeedOverlayDataSource stateProvider,
            SearchMarker searchRequester) {
        this.userActionListener = userActionListener;

        // the state provider is expected to be the map controller, whose panel flags are mirrored here
        MapActivityController controller = (MapActivityController) stateProvider;
        ViewUtils.observe(controller.basePanelExpanded, new PanelStateCallback(0, this));
        // This seeds expandedData from the controller's current value, so it is not left unset
        // until the first change arrives; searchResultsAccessible is seeded the same way.
        expandedData.set(Boolean.valueOf(controller.basePanelExpanded.get()));
        ViewUtils.observe(controller.searchResultsAccessible, new PanelStateCallback(1, this));
        searchResultsAccessible.set(controller.searchResultsAccessible.get());
        // The results the controller holds (those that opened this panel) are listed at once.
        this.items.set((List<PointListItem>) controller.searchResults);

        ((SearchRequester) searchRequester).searchResultsProvider.subscribe(this);
    }

    @Override
    public void onExpandedChanged(boolean expanded) {
        // userActionListener must be the MapActivityController itself, and its speedOverlayHost
        // must be an EventChannel, or these casts fail.
        MapActivityController controller = (MapActivityController) this.userActionListener;
        if (expanded) {
            ((EventChannel) controller.speedOverlayHost).send(MapEventType.SEARCH_RESULTS_EXPANDED);
        } else {
            ((EventChannel) controller.speedOverlayHost).send(MapEventType.SEARCH_RESULTS_COLLAPSED);
        }
    }

    // SEARCH RESULTS CHANGE

    @Override
    public void onSearchResults(SearchResults searchResults) {
        Iterable<PointListItem> results = searchResults.results;
        // This title list exists only for the debug log below. Each entry is a title followed by a
        // line break, so titles A and B give two entries, A and B, each ending in a newline.
        Collection<String> lines = new ArrayList<>(ViewUtils.collectionSizeOrDefault(results, 10));
        Iterator<PointListItem> iterator = results.iterator();
        while (iterator.hasNext()) {
            lines.add(iterator.next().title + "\n");
        }
        logger.debug("onSearchResultsChanged " + lines);
        // The view receives the results object itself, not the title copies.
        this.items.set(searchResults.results);
    }

    /**
     * Errors leave items unchanged, so the panel keeps showing its last list.
     */
    @Override
    public void onError(ResourceError exception) {

    }

    public final ObservableBoolean getSearchResultsAccessible() {
        return searchResultsAccessible;
    }
}
