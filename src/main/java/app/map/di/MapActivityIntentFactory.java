/*
 * Builds MapViewActivity intents by choosing an action string for each entry point and attaching
 * the extras that action needs. Most methods call a MapViewActivity static helper and then run a
 * Kotlin check that throws if the helper returned null. createLocationIntent is the one method
 * that reuses another: it wraps a single place as a one-item search result and hands it to
 * createSearchResultsIntent.
 */
package app.map.di;

import android.content.Context;
import android.content.Intent;

import app.model2.FavoriteLocation;
import app.search.list.ListItemFactory;
import com.welrira.ui.activity.map.MapSearchResults;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.map.MapViewParams;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.freesearch.QueryParams;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class MapActivityIntentFactory implements MapIntentFactory {
    /**
     * Every helper call receives this context, and it also builds the list item for a single
     * location.
     */
    public final Context context;

    @Override
    public Intent createMapIntent(int waypointIndex, boolean choosePoint) {
        // Records a map entry before the intent is built; no other method here does so.
        MapViewActivity.countMapEntry(this.context);
        // choosePoint selects the choose-point action and otherwise the browse action; the
        // waypoint index goes into the selection intent in both cases.
        Intent intent = MapViewActivity.newSelectionIntent(this.context, choosePoint ? "com.welrira.ui.activity.map.ACTION_CHOOSE_POINT" : "com.welrira.ui.activity.map.ACTION_BROWSE_MAP", waypointIndex);
        Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createSe\u2026Index, choosePointAction)");
        return intent;
    }

    @Override
    public Intent createDownloadAndDisplayIntent() {
        Intent intent = MapViewActivity.newMapIntent(this.context, "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_DISPLAY");
        Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createDo\u2026AndDisplayIntent(context)");
        return intent;
    }

    @Override
    public Intent createBrowseMapIntent() {
        Intent intent = MapViewActivity.newMapIntent(this.context, "com.welrira.ui.activity.map.ACTION_BROWSE_MAP");
        Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createBrowseMapIntent(context)");
        return intent;
    }

    @Override
    public Intent createDownloadAndNavigateIntent() {
        Intent intent = MapViewActivity.newMapIntent(this.context, "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE");
        Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createDo\u2026ndNavigateIntent(context)");
        return intent;
    }

    @Override
    public Intent createFavoriteSearchIntent() {
        // Uses the same search action as the result and widget intents, told apart by
        // extra.favorites set to true.
        Intent intent = MapViewActivity.newMapIntent(this.context, "com.welrira.ui.activity.map.ACTION_SEARCH").putExtra("extra.favorites", true);
        Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createFa\u2026riteSearchIntent(context)");
        return intent;
    }

    @Override
    public Intent createSearchIntent(QueryParams searchParams, int waypointIndex) {
        if (searchParams == null) {
            Intrinsics.checkParameterIsNotNull(searchParams, "searchParams");
            throw null;
        } else {
            // The query travels under extra.search_params, the same key the result intents use.
            Intent intent = MapViewActivity.newSelectionIntent(this.context, "com.welrira.ui.activity.map.ACTION_SEARCH", waypointIndex).putExtra("extra.search_params", searchParams);
            Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createSe\u2026rchParams, waypointIndex)");
            return intent;
        }
    }

    @Override
    public Intent createContinueIntent(boolean routeAvailable) {
        // With a route the map continues navigating; without one it downloads and navigates
        // without alternatives.
        Intent intent = MapViewActivity.newMapIntent(this.context, routeAvailable ? "com.welrira.ui.activity.map.ACTION_CONTINUE_NAVIGATING" : "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE_WITHOUT_ALTERNATIVES");
        Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createCo\u2026(context, routeAvailable)");
        return intent;
    }

    @Override
    public Intent createSearchResultsZoomIntent(QueryParams searchParams, MapSearchResults searchResults, float zoom) {
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the target
        // in the task. Zoom is passed inside MapViewParams, with extra.force.zoom set to true,
        // next to the query and the results.
        Intent intent = MapViewActivity.newIntent(this.context, "com.welrira.ui.activity.map.ACTION_SEARCH").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("extra.params", new MapViewParams(zoom, null, -1)).putExtra("extra.force.zoom", true).putExtra("extra.search_params", searchParams).putExtra("extra.search_results", searchResults);
        Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createSe\u2026ams, searchResults, zoom)");
        return intent;
    }

    @Override
    public Intent createLocationIntent(FavoriteLocation location, FavoriteLocation referenceLocation) {
        if (location == null) {
            Intrinsics.checkParameterIsNotNull(location, "location");
            throw null;
        } else if (referenceLocation == null) {
            Intrinsics.checkParameterIsNotNull(referenceLocation, "referenceLocation");
            throw null;
        } else {
            // The item is built from the location alone, with the other factory arguments null or
            // false.
            PointListItem item = new ListItemFactory(this.context).createItem(location, null, null, false);
            // The query has an empty phrase and carries referenceLocation as its third argument;
            // the result list holds exactly the one item.
            return this.createSearchResultsIntent(new QueryParams("", null, referenceLocation, null), new MapSearchResults(Collections.singletonList(item)));
        }
    }

    @Override
    public Intent createSearchResultsIntent(QueryParams searchParams, MapSearchResults searchResults) {
        Intent intent = MapViewActivity.newMapIntent(this.context, "com.welrira.ui.activity.map.ACTION_SEARCH").putExtra("extra.search_params", searchParams).putExtra("extra.search_results", searchResults);
        Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createSe\u2026rchParams, searchResults)");
        return intent;
    }

    @Override
    public Intent createFavoritesIntent(int addButtonText, int addedPointName) {
        // Both ints go in unchanged as extras, under the keys as spelled.
        Intent intent = MapViewActivity.newFavoritesIntent(this.context).putExtra("extra.favorites.buton.text", addButtonText).putExtra("extra.new.favorite.default.name", addedPointName);
        Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createCu\u2026ttonText, addedPointName)");
        return intent;
    }

    @Override
    public Intent createWidgetIntent() {
        // The widget uses the search action with extra.exported set to true.
        Intent intent = MapViewActivity.newMapIntent(this.context, "com.welrira.ui.activity.map.ACTION_SEARCH").putExtra("extra.exported", true);
        Intrinsics.checkExpressionValueIsNotNull(intent, "MapViewActivity.createWidgetIntent(context)");
        return intent;
    }

    public MapActivityIntentFactory(Context context) {
        // A null context makes the Kotlin check throw before the field is set.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        this.context = context;
    }
}
