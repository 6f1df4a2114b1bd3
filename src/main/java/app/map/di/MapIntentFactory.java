/*
 * Contract for building the Intents that open the map screen, with one method per entry point.
 * DebugMapIntentFactory and MapActivityIntentFactory implement it, and the former falls back to
 * the latter.
 */
package app.map.di;

import android.content.Intent;

import app.model2.FavoriteLocation;
import com.welrira.ui.activity.map.MapSearchResults;
import com.welrira.utils.freesearch.QueryParams;

public interface MapIntentFactory {

    Intent createDownloadAndNavigateIntent();

    Intent createFavoriteSearchIntent();

    Intent createContinueIntent(boolean routeAvailable);

    Intent createSearchIntent(QueryParams searchParams, int waypointIndex);

    Intent createSearchResultsIntent(QueryParams searchParams, MapSearchResults searchResults);

    Intent createSearchResultsZoomIntent(QueryParams searchParams, MapSearchResults searchResults, float zoom);

    /**
     * Both implementations reject a null location or a null referenceLocation with a Kotlin check.
     */
    Intent createLocationIntent(FavoriteLocation location, FavoriteLocation referenceLocation);

    Intent createFavoritesIntent(int addButtonText, int addedPointName);

    Intent createWidgetIntent();

    Intent createBrowseMapIntent();

    Intent createDownloadAndDisplayIntent();

    Intent createMapIntent(int waypointIndex, boolean choosePoint);
}
