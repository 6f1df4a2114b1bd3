/*
 * Picks, for each entry point, between opening MapActivity directly and delegating to the wrapped
 * MapActivityIntentFactory. Every direct intent comes from createIntent, which can first switch
 * the domain state to the map screen. createDebugIntent adds a readable entry-point label on top
 * of that. A search result set with exactly one item becomes a place-details intent, and a missing
 * result set opens the search-result panel. The Kotlin null checks on parameters throw before any
 * intent is built.
 */
package app.map.di;

import android.content.Context;
import android.content.Intent;

import app.domain.DomainStateManager;
import app.domain.Marker;
import app.domain.Screen;
import app.map.mvvm.MapViewType;
import app.model2.FavoriteLocation;
import com.welrira.ui.activity.map.MapActivity;
import com.welrira.ui.activity.map.MapSearchResults;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.freesearch.QueryParams;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Wraps MapActivityIntentFactory. Browse, place details and the no-results search build a
 * MapActivity intent here. Every other call is passed to activityStarter unchanged.
 */
public final class DebugMapIntentFactory implements MapIntentFactory {

    /**
     * Context for every intent built directly for MapActivity.
     */
    public final Context context;
    /**
     * Cast to DomainStateManager whenever a transition is marked, so at runtime it must be that
     * type or createIntent throws ClassCastException.
     */
    public final Marker domainTransitionRequester;
    /**
     * Receives every call that this factory does not answer itself.
     */
    public final MapActivityIntentFactory activityStarter;

    @Override
    public Intent createMapIntent(int waypointIndex, boolean choosePoint) {
        return this.activityStarter.createMapIntent(waypointIndex, choosePoint);
    }

    @Override
    public Intent createDownloadAndDisplayIntent() {
        return this.activityStarter.createDownloadAndDisplayIntent();
    }

    @Override
    public Intent createBrowseMapIntent() {
        // Flags 6 sets both bits, so params becomes "[]" and the transition is marked. The intent
        // carries "browse map: params=[]" after the domain switches to Screen.MAP.
        return createDebugIntent(this, "browse map", null, false, 6);
    }

    @Override
    public Intent createDownloadAndNavigateIntent() {
        return this.activityStarter.createDownloadAndNavigateIntent();
    }

    @Override
    public Intent createFavoriteSearchIntent() {
        return this.activityStarter.createFavoriteSearchIntent();
    }

    @Override
    public Intent createSearchIntent(QueryParams searchParams, int waypointIndex) {
        if (searchParams == null) {
            Intrinsics.checkParameterIsNotNull(searchParams, "searchParams");
            throw null;
        } else {
            return this.activityStarter.createSearchIntent(searchParams, waypointIndex);
        }
    }

    /**
     * Builds the bare MapActivity intent that every direct path in this class starts from.
     */
    public final Intent createIntent(boolean markTransition) {
        if (markTransition) {
            // The map screen becomes the current domain before MapActivity opens.
            DomainStateManager domainStateManager = (DomainStateManager) this.domainTransitionRequester;
            domainStateManager.changeDomain(domainStateManager.currentDomain.get(), Screen.MAP);
        }
        return new Intent(this.context, MapActivity.class);
    }

    @Override
    public Intent createContinueIntent(boolean routeAvailable) {
        return this.activityStarter.createContinueIntent(routeAvailable);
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
            // Marks the domain transition, then opens MapActivity on the place-details view with
            // the location wrapped as a parcelable extra.
            Intent intent = createIntent(true);
            intent.putExtra("extra.map.view.id", MapViewType.PLACE_DETAILS.id);
            intent.putExtra("extra.location", DataChunkParcelable.wrap(location));
            return intent;
        }
    }

    @Override
    public Intent createSearchResultsZoomIntent(QueryParams searchParams, MapSearchResults searchResults, float zoom) {
        return this.activityStarter.createSearchResultsZoomIntent(searchParams, searchResults, zoom);
    }

    @Override
    public Intent createSearchResultsIntent(QueryParams searchParams, MapSearchResults searchResults) {
        // A result set with exactly one item skips the list and opens that item as place details.
        if (searchResults != null) {
            List<PointListItem> items = searchResults.getItems();
            if (items != null && items.size() == 1) {
                List<PointListItem> resultItems = searchResults.getItems();
                Intrinsics.checkExpressionValueIsNotNull(resultItems, "searchResults.items");
                PointListItem item = kotlin.collections.CollectionsKt.first(resultItems);
                Intrinsics.checkExpressionValueIsNotNull(item, "this");
                FavoriteLocation location = item.point;
                Intrinsics.checkExpressionValueIsNotNull(location, "this.location");
                FavoriteLocation referenceLocation;
                // The request location in the query is the preferred reference. With no query or
                // no request, the item's own point is used, so a one-item result with null
                // searchParams passes the same point as both arguments.
                if (searchParams != null) {
                    referenceLocation = searchParams.request;
                } else {
                    referenceLocation = null;
                }

                if (referenceLocation == null) {
                    referenceLocation = item.point;
                    Intrinsics.checkExpressionValueIsNotNull(referenceLocation, "this.location");
                }

                return createLocationIntent(location, referenceLocation);
            }
        }

        // Null results open MapActivity on the search-result panel with the raw query. Results
        // with zero items, two or more items, or a null item list go to activityStarter.
        Intent intent;
        if (searchResults == null) {
            intent = createIntent(true);
            intent.putExtra("extra.map.view.id", MapViewType.SEARCH_RESULT_PANEL.id);
            intent.putExtra("extra.search.query", searchParams);
        } else {
            intent = this.activityStarter.createSearchResultsIntent(searchParams, searchResults);
        }

        return intent;
    }

    @Override
    public Intent createFavoritesIntent(int addButtonText, int addedPointName) {
        // MapActivity shows no favourites: the map view's favourites search picks the point.
        return this.activityStarter.createFavoritesIntent(addButtonText, addedPointName);
    }

    @Override
    public Intent createWidgetIntent() {
        createDebugIntent(this,"call from widget", (String) null, false, 2);
        return this.activityStarter.createWidgetIntent();
    }

    public static Intent createDebugIntent(DebugMapIntentFactory factory, String entryPoint, String params, boolean markTransition, int flags) {
        // Bit 2 replaces params with "[]" and bit 4 forces markTransition to true; no other bits
        // are read.
        if ((flags & 2) != 0) {
            params = "[]";
        }

        if ((flags & 4) != 0) {
            markTransition = true;
        }

        Intent intent = factory.createIntent(markTransition);
        // A null params prints as "null". With flags 2, "call from widget" gives "call from
        // widget: params=[]".
        intent.putExtra("debug.extra.entry.point", entryPoint + ": params=" + params);
        return intent;
    }

    public DebugMapIntentFactory(Context context, Marker domainTransitionRequester, MapActivityIntentFactory activityStarter) {
        // Arguments are checked in order, so the first null one makes the Kotlin check throw.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (domainTransitionRequester == null) {
            Intrinsics.checkParameterIsNotNull(domainTransitionRequester, "domainTransitionRequester");
            throw null;
        } else if (activityStarter == null) {
            Intrinsics.checkParameterIsNotNull(activityStarter, "oldMapViewActivityStarter");
            throw null;
        } else {
            this.context = context;
            this.domainTransitionRequester = domainTransitionRequester;
            this.activityStarter = activityStarter;
        }
    }

}
