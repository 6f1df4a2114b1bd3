/*
 * Shows the detail page for one point inside a paged search panel: a header mirrored in two
 * holders, address, category, action buttons, extra detail rows and nearby car parks. onCreate
 * reads the arguments that newInstance packed, plus any saved state, and onCreateView finds the
 * views. onActivityCreated and onResult both run updateFromState, which may start a details load
 * and then calls bindView to fill every view. Async results come back through setDetails,
 * setCarParks and the route-cache callback, and each of them rebinds. The hosting listener, the
 * pager and the sliding panel belong to MapSearchFragment, so each lookup casts to it.
 */
package parking.baseinfo;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.NearbyCarParks;
import com.welrira.ui.controller.PointsDetailsManager;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.DataChunkParcelable;

import app.ui3.CompatAlertBuilder;
import app.geo2.GeoLocatable;
import app.geo2.Named;
import app.geo2.NamedPlace;
import app.model2.Checksum;
import app.model2.FavoriteLocation;
import app.model2.Message2;
import app.model2.ParkingSpot;
import app.model2.Place;
import app.model2.PoiDescriptors;
import app.model2.PostalAddress;
import app.model2.RouteRequest;
import app.model2.SoundFile;
import app.model2.Waypoint;
import game.response.messages.RouteResponse;
import app.request.RouteRequest2;
import app.analytics3.AnalyticsScreen;
import app.core.service.AbstractCoreService;
import app.core.service.RouteCache;
import g.a.vg.media.MediaCacheReceiver;
import app.map.tiles.request.RouteController;
import app.location.sharing.SimpleShareHandler;
import app.data.RoutePlanner;
import app.data.Node;
import app.graphics.DrawableFactory;
import app.ui2.CarParkListener;
import app.ui2.TutorialHelper;
import app.search.list.DetailsRow;
import app.search.list.TypedPairList;
import app.job.JobListener;
import app.core.ui.lists.jobs.RoutePointListener;
import app.job.WeakResultListener;
import app.listing.BaseActivity;
import app.form.poi.PoiReportForm;
import app.ui.points.PointEditDialog;
import app.ui.points.ShareShortcutAction;
import app.map.di.SearchSourceType;
import app.map.search.MapSearchFragment;
import app.util.FormatUtils;
import app.util.ImmutableArrayCollection;
import app.util.ViewUtils;

import app.parking.CarParkRows;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Detail page for one point in a paged search panel. The hosting listener is always cast to
 * MapSearchFragment, and the activity must implement PointDetailsListener. Every header change is
 * applied to both collapsedHolder and expandedHolder so the two stay identical.
 */
public class PointDetailsFragment extends BaseInfoFragment implements PointEditDialog.PointSavedListener, WeakResultListener.Owner {

    /**
     * Argument keys written by newInstance and read back in onCreate; the two optional ints are
     * written only when non-zero.
     */
    private static final String EXTRA_MAP_SEARCH_CONTEXT = "extra.map_search_context";
    private static final String EXTRA_LOCATION = "extra.location";
    private static final String EXTRA_ADDED_FAV_NAME = "extra.added.fav.name";
    private static final String EXTRA_FAV_BUTTON_TEXT = "extra.fav.button.text";
    private static final String EXTRA_POINT_INDEX = "extra.position";
    private static final String EXTRA_WAYPOINT_INDEX = "extra.waypoint_index";

    /**
     * Keys for onSaveInstanceState. onCreate reads location, details and car parks back, and
     * onCreateView reads the report-button state.
     */
    private interface State {
        String LOCATION = "state.location";
        String DETAILS = "state.details";
        String CORRECTION = "state.correction.visible";
        String CAR_PARKS = "state.car_parks";
    }

    /**
     * Each constant fixes the report button's enabled flag, visibility and label; setReportState
     * applies all three at once, and only ADD_NEW uses a different label.
     */
    public enum ReportState {
        ENABLED(true, View.VISIBLE, R.string.report_poi_mistaken),
        DISABLED(false, View.VISIBLE, R.string.report_poi_mistaken),
        UNAVAILABLE(false, View.GONE, R.string.report_poi_mistaken),
        ADD_NEW(true, View.VISIBLE, R.string.add_poi);

        public final boolean enabled;
        public final int visibility;
        public final int textRes;

        ReportState(boolean enabled, int visibility, int textRes) {
            this.enabled = enabled;
            this.visibility = visibility;
            this.textRes = textRes;
        }
    }

    public interface PointDetailsListener extends CarParkListener {
        void setFavorite(FavoriteLocation location, boolean add);

        void insertWaypoint(Integer index, FavoriteLocation location);

        void addWaypoint(FavoriteLocation location);

        boolean isRoutePoint(FavoriteLocation location);

        void showOnMap(FavoriteLocation location);

        void navigateTo(FavoriteLocation location);

        void showPointInfo(FavoriteLocation location, PointsDetailsManager.PointsInfo pointsInfo);

        void reportPoint(FavoriteLocation location);
    }

    /**
     * Non-null only when the arguments carried a waypoint index; bindView and onActionClick then
     * treat the page as choosing where to insert the point into the route.
     */
    public Integer waypointIndex;

    public FavoriteLocation location;
    public ParkingSpot details;
    public SearchSourceType mode;
    /**
     * Index of this page in the MapSearchFragment pager, used to look up the list item's label and
     * to check whether this page is the one on screen.
     */
    public int position;

    /**
     * String resource ids taken from the arguments, or 0 when newInstance left them out.
     */
    public int addedFavName;
    public int favButtonText;

    public ReportState reportState;

    public PointDetailsListener listener2;
    public PriceCallback pointsListener;
    public CarParksCallback mapListener;

    /**
     * Route-cache callback made by loadDetails; onDestroy sets the field to null.
     */
    public JobListener<RouteResponse, RouteRequest2> loadCallback;

    public View parkingInTheArea;
    public View parkingsTutorial;
    public ScrollView scrollView;
    public TextView categoryView;
    public TextView addressView;
    public View categoryLayout;
    public LinearLayout buttonsLayout;
    public View addToRouteLayout;
    public View addToRouteButton;
    public View showDirectionButton;
    public Button addToFavoritesButton;
    public Button shareButton;
    public Button shortcutButton;
    public TextView addToRouteLabel;
    public View noInfoText;
    public View progressView;
    public View reportButton;
    public LinearLayout additionalInfoLayout;

    public PointsDetailsManager detailsManager;
    public MediaCacheReceiver receiver;

    public PointsDetailsManager.PointsInfo pointsInfo;

    public BaseInfoHeader headerViews;

    public NearbyCarParks carParks;

    /**
     * Called once the core service is available. Storing it before updateFromState matters,
     * because that method and bindView return early while controller is null.
     */
    @Override
    public void onResult(AbstractCoreService service) {
        this.controller = service;
        updateFromState();
    }

    /**
     * Does nothing until the view exists and the controller is ready. For any mode other than
     * DEFAULT it only hides the distance loaders; otherwise it asks the route cache for the route
     * to this location and binds the result into both header holders.
     */
    public final void loadDetails(final boolean reloadNow) {
        if (getView() == null || controller == null || !controller.isReady()) {
            return;
        }

        if (mode != SearchSourceType.DEFAULT) {
            headerViews.collapsedHolder.hideLoaders();
            headerViews.expandedHolder.hideLoaders();
        } else {
            // A forced reload needs both the flag and a non-zero page position, so the page at
            // position 0 never forces one (reloadNow true, position 0 gives false).
            final boolean reload = reloadNow && position > 0;

            // When the cached route changes, onChanged runs this method again with the same reload
            // flag, so the distance shown follows the route cache.
            this.loadCallback = new RoutePointListener() {

                @Override
                public void onLoaded(RouteRequest2 result) {
                    // The loaded request itself is not needed here
                }

                @Override
                public void onChanged() {
                    loadDetails(reload);
                }
            };

            RouteCache cache = controller.getTrafficCoordinator();
            // Wraps the callback with this fragment as its owner. The field above keeps the
            // callback reachable from the fragment until onDestroy clears it.
            RouteCache.RouteResult result = cache.getRoute(location, reload, 2, new WeakResultListener(loadCallback, this));
            BaseInfoHeader header = headerViews;
            Resources resources = getResources();
            // The last-name part of the distance line is shown only when the page is not choosing
            // a route insertion position.
            final boolean lastNameVisible = (waypointIndex == null);

            // A long click on the distance clears the long-click handler on both holders and asks
            // again without forcing a reload.
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BaseInfoHeader views = headerViews;
                    views.collapsedHolder.clearLongClick();
                    views.expandedHolder.clearLongClick();
                    loadDetails(false);
                    return true;
                }
            };
            header.collapsedHolder.bindDistance(result, resources, lastNameVisible, longClickListener);
            header.expandedHolder.bindDistance(result, resources, lastNameVisible, longClickListener);
        }
    }

    @Override
    public HeaderView onBackPressed() {
        return headerViews;
    }

    /**
     * Reports the image checksum of the loaded details, or null until setDetails has supplied
     * them.
     */
    @Override
    public Checksum onRefresh() {
        return (details != null ? details.imageRef : null);
    }

    @Override
    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Starts a details load only when none is held yet and the waypoint refers to a Place. The
     * progress view is shown only if the route state accepts the load request; the answer is
     * delivered through pointsListener. bindView runs in every case except a missing controller.
     */
    public final void updateFromState() {
        AbstractCoreService controller = this.controller;
        if (controller == null) {
            return;
        }

        Waypoint waypoint = location.location;
        if (details == null && waypoint.location instanceof Place) {
            if (controller.getRouteState().load(waypoint.getPlaceRef(), pointsListener)) {
                setLoading(true);
            }
        } else {
            setLoading(false);
        }
        bindView();
    }

    /**
     * Rebuilds the entire page from location, details, mode and waypointIndex, so it is safe to
     * call after any of them changes. It also starts the distance load, and a car-park fetch when
     * none is cached.
     */
    public final void bindView() {
        if (getView() == null || controller == null) {
            return;
        }

        RoutePlanner locations = controller.syncManager.userLocations;
        // Replaces the held location with the instance the route model's findExisting returns for
        // it before anything reads it.
        this.location = locations.routeModel.findExisting(this.location);

        loadDetails(true);

        BaseInfoFragment.Listener mainFragment = listener;
        int position = this.position;
        // The header label comes from the pager's list item at this position; it is null when no
        // item exists there.
        PointListItem item = ((MapSearchFragment) mainFragment).getItem(position);
        BaseInfoHeader labelHeader = headerViews;
        String label = (item != null ? item.label : null);
        labelHeader.collapsedHolder.setLabel(label);
        labelHeader.expandedHolder.setLabel(label);

        Waypoint waypoint = location.location;
        // Loaded details take priority over the waypoint for the location info; the city is shown
        // only when that info is a NamedPlace with a postal address.
        Named namedLocation = details == null ? waypoint.getLocationInfo() : details.descriptor.getLocationInfo();
        String city = null;
        if (namedLocation instanceof NamedPlace) {
            PostalAddress structure = ((NamedPlace) namedLocation).structure;
            if (structure != null) {
                city = structure.city;
            }
        }

        AbstractCoreService controller = this.controller;
        ParkingSpot details = this.details;
        FavoriteLocation parkPoint = this.location;
        DrawableFactory factory = controller.getDrawableFactory();
        Resources resources = controller.getResources();
        Drawable icon = null;

        // Icon choice, first match wins. With details: their raw image bytes are decoded into a
        // bitmap, otherwise the category drawable is used. Without details: a received message,
        // then a Place category, then coordinates when there is no business info, then an address
        // or city icon.
        if (details != null) {
            SoundFile imageData = details.icon;
            if (imageData != null) {
                BitmapDrawable image = new BitmapDrawable(resources, BitmapFactory.decodeStream(new ByteArrayInputStream(imageData.data)));
                icon = image;
            } else {
                icon = factory.createDrawable(factory.getDrawableKey(details.descriptor.categoryId));
            }
        } else if (parkPoint != null) {
            Waypoint point = parkPoint.location;
            if (parkPoint.messageInfo != null) {
                icon = resources.getDrawable(R.drawable.received);
            } else if (point.location instanceof Place) {
                icon = factory.createDrawable(factory.getDrawableKey(point.getPlaceRef().categoryId));
            } else if (point.getBusinessInfo() == null) {
                icon = resources.getDrawable(R.drawable.coordinates);
            } else {
                icon = resources.getDrawable(NamedPlace.isAddress(point.getBusinessInfo())
                    ? R.drawable.address : R.drawable.city);
            }
        }

        BaseInfoHeader iconHeader = headerViews;
        iconHeader.collapsedHolder.setSubtitle(city, icon);
        iconHeader.expandedHolder.setSubtitle(city, icon);
        // A place that is not a Place waypoint shows its area; any other non-null location info
        // shows its own description.
        if (namedLocation instanceof GeoLocatable && !(waypoint.location instanceof Place)) {
            addressView.setText(((NamedPlace) namedLocation).area);
        } else if (namedLocation != null) {
            addressView.setText(namedLocation.describe());
        }

        AbstractCoreService controller2 = controller;
        ParkingSpot details2 = this.details;
        FavoriteLocation parkPoint2 = this.location;

        String typeName = null;
        // The category comes from the details descriptor when it is loaded, otherwise from the
        // waypoint's Place reference. Its name is looked up in the category filter tree and stays
        // null if the id is absent.
        Place descriptor2 = (details2 != null ? details2.descriptor : (parkPoint2 != null && parkPoint2.location.location instanceof Place ? parkPoint2.location.getPlaceRef() : null));
        if (descriptor2 != null) {
            Node type = controller2.getNavigationController().getCategoryFilter().getTree().findById(descriptor2.categoryId);
            if (type != null) {
                typeName = type.name;
            }
        }

        // The category row is shown only for Place waypoints, even when no category name was
        // found.
        categoryLayout.setVisibility(waypoint.location instanceof Place ? View.VISIBLE : View.GONE);
        if (waypoint.location instanceof Place) {
            categoryView.setText(typeName);
        }

        // A title click collapses an expanded panel, except when the point is already a route
        // point.
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!listener2.isRoutePoint(location)) {
                    ((MapSearchFragment) listener).slidingPanel.collapseIfExpanded();
                }
            }
        };
        BaseInfoHeader clickHeader = headerViews;
        clickHeader.collapsedHolder.title.setOnClickListener(backClickListener);
        clickHeader.expandedHolder.title.setOnClickListener(backClickListener);

        // A long click on the title opens a dialog with the full point name, which the header may
        // not have room to show.
        View.OnLongClickListener headerClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
                View contentView = getActivity().getLayoutInflater().inflate(R.layout.text_dialog_content, null);
                TextView textView = (TextView) contentView.findViewById(com.facebook.R.id.text);
                String name = PointDetailsFragment.this.location.getName();
                textView.setText(name);

                builder
                    .setView(contentView)
                    .setPositiveButton(R.string.ok, null)
                    .show();

                return true;
            }
        };
        BaseInfoHeader longClickHeader = headerViews;
        longClickHeader.collapsedHolder.title.setOnLongClickListener(headerClickListener);
        longClickHeader.expandedHolder.title.setOnLongClickListener(headerClickListener);

        BaseInfoHeader actionHeader = headerViews;
        View.OnClickListener actionClickListener = this::onActionClick;
        actionHeader.collapsedHolder.primaryButton.setOnClickListener(actionClickListener);
        actionHeader.expandedHolder.primaryButton.setOnClickListener(actionClickListener);

        // Favorites-style modes and route-insertion pages hide the regular button row and the
        // direction button.
        boolean forFavorites = (mode != SearchSourceType.DEFAULT);
        if (waypointIndex != null || forFavorites) {
            buttonsLayout.setVisibility(View.GONE);
            showDirectionButton.setVisibility(View.GONE);
            if (forFavorites) {
                addToRouteLayout.setVisibility(View.GONE);
            } else {
                addToRouteLayout.setVisibility(View.VISIBLE);
                addToRouteLabel.setVisibility(View.VISIBLE);

                // Unboxing is safe here because this branch is reached only when forFavorites is
                // false, so waypointIndex is non-null.
                int index = waypointIndex;
                RouteController mapComponents = controller.getRouteController();
                String name = null;

                RouteRequest route = mapComponents.getCurrentRoute();
                if (route != null) {
                    ImmutableArrayCollection items = route.routePoints;
                    Integer locationIndex = route.userLocationIndex;

                    // Maps the page's insertion index to a route point array slot. The
                    // user-location index, or 1 when there is none, is added and the trip store
                    // offset is subtracted; pos is never below that base. Example: index 2, no
                    // user location, offset 0 gives realIndex 3 and pos 3. With user location 0,
                    // index 0 and offset 2, realIndex is -2 and pos is 0.
                    int realIndex = index + (locationIndex != null ? locationIndex : 1) - mapComponents.tripStore.getOffset();

                    int pos = Math.max(realIndex, locationIndex != null ? locationIndex : 1);
                    // An in-range slot labels the insertion with the point currently at that slot;
                    // an out-of-range slot or no route at all reads as inserting at the end.
                    if (pos < items.items.length) {
                        Waypoint waypoint2 = (Waypoint) items.items[pos];
                        FavoriteLocation pointToInsertName = controller.syncManager.userLocations.findLocation(waypoint2);
                        name = getResources().getString(R.string.waypoints_choose_position) + ": " + pointToInsertName.describe();
                    } else {
                        name = getString(R.string.insert_at_the_end);
                    }
                } else {
                    name = getString(R.string.insert_at_the_end);
                }
                addToRouteLabel.setText(name);

                BaseInfoHeader routeHeader = headerViews;
                // While choosing an insertion position, the title stops reacting to clicks in both
                // holders.
                routeHeader.collapsedHolder.title.setClickable(false);
                routeHeader.expandedHolder.title.setClickable(false);
            }

            // FAVORITES and ADD_POINT set their own header content in updateFavoriteButton, so
            // only other modes get the add-to-route header here.
            if (mode != SearchSourceType.FAVORITES && mode != SearchSourceType.ADD_POINT) {
                headerViews.setHeaderContent(R.drawable.add_to_route_poi_details, R.string.add_to_route);
            }
        } else {
            buttonsLayout.setVisibility(View.VISIBLE);
            addToRouteLayout.setVisibility(View.GONE);
            addToRouteButton.setOnClickListener(v -> listener2.insertWaypoint(waypointIndex, location));
            showDirectionButton.setVisibility(View.VISIBLE);
            showDirectionButton.setOnClickListener(v -> listener2.reportPoint(location));
            ShareShortcutAction.bindButtons(new SimpleShareHandler((BaseActivity) Objects.requireNonNull(getActivity())), getActivity(), location, shareButton, shortcutButton, buttonsLayout);
        }

        // Reporting depends on the premium provider. A Place that passes isWaypointSelected stays
        // DISABLED until details arrive (setDetails then enables it) and its button opens the
        // point info. A non-Place point can be added as a new POI. A Place that fails the check
        // keeps its earlier state.
        if (PoiReportForm.usesPremiumProvider()) {
            waypoint = location.location;
            if (waypoint.location instanceof Place && isWaypointSelected(waypoint.getPlaceRef().categoryId)) {
                if (details == null) {
                    setReportState(ReportState.DISABLED);
                }
                reportButton.setOnClickListener(v -> listener2.showPointInfo(location, pointsInfo));
            } else if (!(location.location.location instanceof Place)) {
                setReportState(ReportState.ADD_NEW);
                reportButton.setOnClickListener(v -> PoiReportForm.startNewPoiForm(getActivity(), location, R.string.add_poi_form_title));
            }
        } else {
            setReportState(ReportState.UNAVAILABLE);
        }

        updateFavoriteButton();

        // A null list means there is nothing to show, so the "no info" text is displayed.
        // Otherwise pointsInfo is rebuilt from the manager's builder, and the layout is cleared
        // first so repeated binds do not stack rows.
        List<DetailsRow> items = detailsManager.createDetailItems(details, ((BaseActivity) getActivity()).hasTelephony(), getChildFragmentManager(), controller);
        if (items != null) {
            PointsDetailsManager.PointsInfo.PointsInfoBuilder pointsInfoBuilder = detailsManager.infoBuilder;
            this.pointsInfo = pointsInfoBuilder != null ? pointsInfoBuilder.build() : null;
            additionalInfoLayout.removeAllViews();
            // Each item is cast to TypedPairList. Its type supplies the title text and the row
            // layout, and the second argument to getView is true for every row except the last.
            for (Object obj : items) {
                View title = View.inflate(getContext(), R.layout.point_details_attribute, null);
                TextView name = (TextView) title.findViewById(R.id.titleText);
                TypedPairList typedPairList = (TypedPairList) obj;
                DetailsRow.DetailsRowType type = typedPairList.type;

                name.setText(getContext().getString(type.titleRes));
                additionalInfoLayout.addView(title);

                int count = typedPairList.count();
                for (int i = 0; i < count; ++i) {
                    View row = typedPairList.getView(i, i != count - 1, View.inflate(getContext(), typedPairList.type.layoutRes, null));
                    additionalInfoLayout.addView(row);
                }
            }

            additionalInfoLayout.setVisibility(View.VISIBLE);
            noInfoText.setVisibility(View.GONE);
        } else {
            noInfoText.setVisibility(View.VISIBLE);
            additionalInfoLayout.setVisibility(View.GONE);
        }

        // Car parks held from a callback or from saved state are shown directly. Otherwise the
        // section is cleared and a fetch starts, with the result delivered through mapListener.
        if (carParks != null) {
            showCarParks();
        } else {
            CarParkRows.clearCarParks(parkingInTheArea);
            parkingsTutorial.setVisibility(View.GONE);

            controller.getRouteController().routeUpdater.fetchCarParks(location, mapListener);
        }

        MapSearchFragment listener4 = (MapSearchFragment) this.listener;
        int currentPosition = this.position;
        BaseInfoHeader headerView = headerViews;
        ScrollView scrollView = this.scrollView;

        // Only the page currently selected in the pager pushes its header and scroll view to the
        // host, so pages bound off-screen do not take over the panel.
        if (listener4.pager.getCurrentItem() == currentPosition) {
            listener4.showPointDetails(currentPosition, headerView, scrollView);
        }
    }

    /**
     * Handles the primary header button of both holders; the case numbers depend on the
     * declaration order of SearchSourceType.
     */
    public void onActionClick(View v) {
        // Branches follow the ordinal of the search context
        switch (mode.ordinal()) {
            case 1:
                toggleFavorite();
                break;

            case 2:
                listener2.addWaypoint(location);
                break;

            case 3: {
                if (controller != null) {
                    // Renames the location with the string from the addedFavName argument, then
                    // configures it and shows it on the map. Nothing happens without a controller.
                    FavoriteLocation favLocation = controller.syncManager.userLocations.rename(location, controller.getString(addedFavName));
                    controller.onConfigure(favLocation);
                    listener2.showOnMap(favLocation);
                }
                break;
            }

            default:
                // Outside the special modes the button inserts at the chosen waypoint index.
                // Otherwise it sets the favorite with add = false when the list item already has a
                // non-empty label, and add = true when it has none.
                if (waypointIndex != null) {
                    listener2.insertWaypoint(waypointIndex, location);
                } else {
                    boolean add = true;
                    MapSearchFragment listener3 = (MapSearchFragment) this.listener;
                    int position = this.position;
                    PointListItem item = listener3.getItem(position);

                    if (item != null && !FormatUtils.isEmpty((CharSequence) item.label)) {
                        add = false;
                    }
                    listener2.setFavorite(location, add);
                }
                break;
        }
    }

    /**
     * Hides the section and its tutorial when there is no result or it is empty; otherwise it
     * binds the rows and may show the parkings tutorial.
     */
    public final void showCarParks() {
        NearbyCarParks carParks = this.carParks;
        if (carParks == null || carParks.isEmpty()) {
            parkingInTheArea.setVisibility(View.GONE);
            parkingsTutorial.setVisibility(View.GONE);
        } else {
            CarParkRows.bindCarParks(parkingInTheArea, carParks, controller, listener2, AnalyticsScreen.POINT_DETAILS);
            TutorialHelper.showTutorial(parkingsTutorial, TutorialHelper.TutorialItem.PARKINGS_DETAILS, null);
        }
    }

    /**
     * Refreshes the title and the favorite state in both holders. A point counts as a favorite
     * exactly when its label is non-null. Despite its name, textId is a drawable id.
     */
    public final void updateFavoriteButton() {
        String name = location.getName();
        headerViews.collapsedHolder.setTitle(name);
        headerViews.expandedHolder.setTitle(name);

        boolean hasName = location.label != null;
        BaseInfoHeader favoriteHeader = headerViews;
        favoriteHeader.collapsedHolder.setFavorite(hasName);
        favoriteHeader.expandedHolder.setFavorite(hasName);
        int textId = hasName ? R.drawable.favorite : R.drawable.favorite_add;
        int stringRes = hasName ? R.string.delete : R.string.add_to_favorites_details;

        // FAVORITES puts the add/delete action into the header; ADD_POINT shows the favButtonText
        // argument there. Every other mode uses the in-body button, which toggles the favorite.
        if (mode == SearchSourceType.FAVORITES) {
            headerViews.setHeaderContent(textId, stringRes);
        } else if (mode == SearchSourceType.ADD_POINT) {
            headerViews.setHeaderContent(R.drawable.add_to_route_poi_details, favButtonText);
        } else {
            addToFavoritesButton.setCompoundDrawablesWithIntrinsicBounds(0, textId, 0, 0);
            addToFavoritesButton.setText(stringRes);
            addToFavoritesButton.setOnClickListener(view -> toggleFavorite());
        }
    }

    /**
     * The first bind happens here; it returns early until onResult has supplied the controller.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateFromState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Arguments are required because mode, location and position come only from them;
        // newInstance always sets them.
        if (args == null) {
            throw new IllegalStateException();
        }

        android.support.v4.app.FragmentActivity activity = getActivity();
        // The hosting activity must implement PointDetailsListener, or this cast throws.
        this.listener2 = (PointDetailsListener) activity;

        mode = (SearchSourceType) args.getSerializable(EXTRA_MAP_SEARCH_CONTEXT);
        favButtonText = args.containsKey(EXTRA_FAV_BUTTON_TEXT) ? args.getInt(EXTRA_FAV_BUTTON_TEXT) : 0;
        addedFavName = args.containsKey(EXTRA_ADDED_FAV_NAME) ? args.getInt(EXTRA_ADDED_FAV_NAME) : 0;
        this.location = FavoriteLocation.parse(DataChunkParcelable.fromBundle(args, EXTRA_LOCATION));
        this.position = args.getInt(EXTRA_POINT_INDEX);
        if (args.containsKey(EXTRA_WAYPOINT_INDEX)) {
            this.waypointIndex = args.getInt(EXTRA_WAYPOINT_INDEX);
        }

        this.pointsListener = new PriceCallback(this);
        this.mapListener = new CarParksCallback(this);

        // Saved state takes over from the arguments for location, details and car parks, so a
        // recreated page keeps a renamed location or fetched data. Details are rebuilt from their
        // data chunk only when one was saved.
        if (savedInstanceState != null) {
            this.carParks = (NearbyCarParks) savedInstanceState.getParcelable(State.CAR_PARKS);
            location = FavoriteLocation.parse((DataChunkParcelable) savedInstanceState.getParcelable(State.LOCATION));
            DataChunkParcelable detailsData = (DataChunkParcelable) savedInstanceState.getParcelable(State.DETAILS);
            details = (detailsData != null ? new ParkingSpot(detailsData.getChunk()) : null);
        }

        detailsManager = new PointsDetailsManager((BaseActivity) activity);
        receiver = new MediaCacheReceiver(activity) { };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only finds views here; filling them waits for bindView, which needs the controller.
        View parent = inflater.inflate(R.layout.points_info_detail_fragment, container, false);

        ReportState stateValue = ReportState.UNAVAILABLE;

        scrollView = (ScrollView) parent.findViewById(R.id.points_details_scrolling);
        addressView = (TextView) parent.findViewById(R.id.addressTextView);
        categoryView = (TextView) parent.findViewById(R.id.categoryTextView);
        categoryLayout = parent.findViewById(R.id.categoryLayout);
        buttonsLayout = (LinearLayout) parent.findViewById(R.id.buttonsLayout);
        addToRouteLayout = parent.findViewById(R.id.addToRouteLayout);
        addToRouteButton = parent.findViewById(R.id.addToRouteButton);
        showDirectionButton = parent.findViewById(R.id.showDirectionButton);
        addToFavoritesButton = (Button) parent.findViewById(R.id.pointInfoAddToFavoritesBtn);
        shareButton = (Button) parent.findViewById(R.id.shareButton);
        shortcutButton = (Button) parent.findViewById(R.id.shortcutButton);
        addToRouteLabel = (TextView) parent.findViewById(R.id.addToRouteLabel);

        progressView = parent.findViewById(R.id.additional_info_progress);
        noInfoText = parent.findViewById(R.id.no_additional_info_text);
        parkingInTheArea = parent.findViewById(R.id.parking_in_the_area);
        parkingsTutorial = parent.findViewById(R.id.tutorial_parkings);
        additionalInfoLayout = (LinearLayout) parent.findViewById(R.id.additionalInfosLayout);

        headerViews = new BaseInfoHeader(
                parent.findViewById(R.id.point_info_header),
                parent.findViewById(R.id.point_info_header_2),
                getResources());

        View headerFrame = parent.findViewById(R.id.header_frame);
        // When the header frame's bounds change to a non-empty size, the header's expanded flag is
        // set to the inverse of the sliding panel's expanded state.
        headerFrame.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if ((left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)) {
                int oldHeight = bottom - top;
                int oldWidth = right - left;
                if (oldHeight > 0 && oldWidth > 0) {
                    boolean isExpanded = ((MapSearchFragment) listener).slidingPanel.isExpanded();
                    headerViews.setExpanded(!isExpanded, false);
                }
            }
        });

        (detailsManager.detailsHelper = headerViews).setSubtitle(null, null);

        reportButton = parent.findViewById(R.id.report_poi_mistaken);

        // Restores the report state by matching the saved name against the constants; a missing or
        // unknown name leaves UNAVAILABLE.
        if (savedInstanceState != null) {
            String s = savedInstanceState.getString(State.CORRECTION);
            ReportState[] vals = ReportState.values();
            for (ReportState val : vals) {
                if (val.name().equals(s)) {
                    stateValue = val;
                    break;
                }
            }
        }
        setReportState(stateValue);

        return parent;
    }

    /**
     * Unregisters the media receiver and drops the route callback and activity listener so later
     * results find nothing to call.
     */
    @Override
    public void onDestroy() {
        MediaCacheReceiver receiver = this.receiver;
        receiver.dispatcher.unregister(receiver);
        loadCallback = null;
        this.listener2 = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(State.LOCATION, DataChunkParcelable.wrap(location));
        outState.putParcelable(State.DETAILS, DataChunkParcelable.wrap(details));
        // A report state that was never set is saved as UNAVAILABLE, so onCreateView always finds
        // a valid name.
        outState.putString(State.CORRECTION, (reportState == null ? ReportState.UNAVAILABLE : reportState).name());
        outState.putParcelable(State.CAR_PARKS, carParks);
    }

    /**
     * Returns false without a controller, without POI descriptors or without an
     * unavailable-category list. Otherwise it returns PoiReportForm.notInArray applied to the
     * category id and that list.
     */
    public final boolean isWaypointSelected(int categoryId) {
        AbstractCoreService controller = this.controller;
        if (controller == null) {
            return false;
        }
        PoiDescriptors poiDescriptors = controller != null ? controller.syncManager.remoteDataManager.core.getPoiDescriptors() : null;
        return (poiDescriptors != null && poiDescriptors.unavailableCategories != null && PoiReportForm
                .notInArray(categoryId, controller.syncManager.remoteDataManager.core.getPoiDescriptors().unavailableCategories));
    }

    /**
     * Receives loaded details, refreshes the host's photo for its current page and hides the
     * progress view. The details must be non-null when the waypoint is a Place, because their
     * descriptor is read there.
     */
    public void setDetails(ParkingSpot details) {
        this.details = details;
        MapSearchFragment listener4 = (MapSearchFragment) this.listener;
        listener4.updatePhoto(listener4.pager.getCurrentItem());
        setLoading(false);
        Waypoint waypoint = location.location;
        final boolean placeLocation = waypoint.location instanceof Place;

        if (placeLocation) {
            final Place place = details.descriptor;
            // A Place reference without provider data is replaced by the descriptor from the
            // details. The FavoriteLocation is rebuilt around a new Waypoint with the same times,
            // keeping its label, modification date, message, pinned flag and tag.
            if (placeLocation && waypoint.getPlaceRef().providerData == null) {
                FavoriteLocation model = location;

                String name = model.label;
                Date dateModified = model.getLastModified();
                Message2 message2 = model.messageInfo;
                Boolean pinned = model.pinned;
                String category = model.tag;

                Waypoint waypoint2 = new Waypoint(null, place, waypoint.serviceTime, waypoint.arrivalTime, waypoint.departureTime);
                location = new FavoriteLocation(name, dateModified, waypoint2, message2, pinned, category);
            }
        }
        // The rebind comes first; with details now present it no longer applies DISABLED, and the
        // check below then enables reporting.
        bindView();
        if (PoiReportForm.usesPremiumProvider() && location.location.location instanceof Place && isWaypointSelected(details.descriptor.categoryId)) {
            setReportState(ReportState.ENABLED);
        }
    }

    /**
     * The state is recorded even before the button exists, and it is the value saved by
     * onSaveInstanceState.
     */
    public final void setReportState(ReportState reportState) {
        this.reportState = reportState;
        if (reportButton != null) {
            reportButton.setVisibility(reportState.visibility);
            reportButton.setEnabled(reportState.enabled);
            ((TextView) reportButton).setText(reportState.textRes);
            ViewUtils.updateTextStyle((TextView) reportButton);
        }
    }

    /**
     * Rejects a null mode or location. Zero resource ids and a null waypoint index are left out of
     * the arguments, and onCreate reads those absences back as 0 and null.
     */
    public static PointDetailsFragment newInstance(SearchSourceType mode, FavoriteLocation location, int position, Integer waypointIndex, int favButtonText, int addedFavName) {
        if (mode == null || location == null) {
            throw new NullPointerException();
        }
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_MAP_SEARCH_CONTEXT, mode);
        args.putParcelable(EXTRA_LOCATION, DataChunkParcelable.wrap(location));
        if (favButtonText != 0)
            args.putInt(EXTRA_FAV_BUTTON_TEXT, favButtonText);
        if (addedFavName != 0)
            args.putInt(EXTRA_ADDED_FAV_NAME, addedFavName);
        args.putInt(EXTRA_POINT_INDEX, position);
        if (waypointIndex != null) {
            args.putInt(EXTRA_WAYPOINT_INDEX, waypointIndex);
        }
        PointDetailsFragment fragment = new PointDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignored before the view exists. While loading, the "no info" text is made invisible rather
     * than gone, so it keeps its space; bindView later sets it again from the detail rows.
     */
    public void setLoading(boolean loading) {
        if (getView() != null) {
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
            noInfoText.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * A point with a label is un-favorited at once by renaming it to null. One without a label is
     * configured and then opened in PointEditDialog, and the fragment's onPointSaved receives the
     * saved location and refreshes the button.
     */
    public final void toggleFavorite() {
        AbstractCoreService controller = this.controller;
        if (controller != null) {
            boolean hasName = location.label != null;
            if (hasName) {
                onPointSaved(controller.syncManager.userLocations.rename(this.location, null));
            } else {
                controller.onConfigure(location);
                PointEditDialog.newInstance(this.location).show(getChildFragmentManager(), "handleFavorite");
            }
        }
    }

    @Override
    public void onPointSaved(FavoriteLocation location) {
        this.location = location;
        updateFavoriteButton();
    }

    /**
     * Always stores the result so that onSaveInstanceState and a later bindView can use it, but
     * renders only when both the view and the controller exist.
     */
    public void setCarParks(NearbyCarParks carParks) {
        this.carParks = carParks;
        if (getView() != null && this.controller != null) {
            showCarParks();
        }
    }
}
