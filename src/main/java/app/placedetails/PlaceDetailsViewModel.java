/*
 * Backs a place-details panel by mirroring the selected location from a state handler into its own
 * observable field. Each non-null selection starts three lookups: travel info, nearby car parks
 * and, for Place waypoints only, place details. Cache callbacks feed results back through
 * onAnyPlaceDataReceived and onAnyNearbyCarParksDataReceived, which store and announce the data
 * and clear their half of a shared progress state. That state is an enum pairing two in-progress
 * flags, and updateProgressState publishes its shouldEmitProgress to a bound boolean. User actions
 * such as share, navigate, favorite, shortcut and the POI forms all go through withLocation, so
 * they do nothing while no location is selected.
 */
package app.placedetails;

import android.databinding.ObservableBoolean;
import android.text.SpannableStringBuilder;

import g.a.b.b.animation.BasePanelViewModel;
import app.cache.nearbycarparks.DelegatingNearbyCarParkCache;
import app.cache.nearbycarparks.IDelegatingNearbyCarParkCache;
import app.cache.placedetails.DelegatingPlaceDetailsCache;
import app.cache.placedetails.IDelegatingPlaceDetailsCache;
import app.core.service.RecentItemsAdapterController;
import app.core.service.ResourceCache;
import app.core.service.RouteCache;
import app.data.LocationLookup;
import app.error.ResourceError;
import app.form.poi.PoiReportForm;
import app.job.ActiveResultListener;
import app.request.CancelableTask;
import app.listing.BaseActivity;
import app.location.sharing.SimpleShareHandler;
import app.map.mvvm.EventChannel;
import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapEventType;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayHost;
import app.map.speed.contract.SpeedOverlayProvider;
import app.model2.FavoriteLocation;
import app.geo2.LocationPoint;
import app.model2.Waypoint;
import app.model2.ParkingSpot;
import app.model2.Place;
import app.model2.ParkingAttributes;
import app.model2.PoiDescriptors;
import app.search.list.ListingData;
import app.search.adapter.HintsDataHolder;
import app.travelinfo.cache.DelegatingTravelInfoCache;
import app.travelinfo.cache.IDelegatingTravelInfoCache;
import app.util.ViewUtils;

import com.welrira.services.NearbyCarParks;
import com.welrira.ui.activity.misc.CreateShortcutActivity;
import com.welrira.ui.controller.PointsDetailsManager;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.databinding.ObservableField;

public final class PlaceDetailsViewModel extends BasePanelViewModel {
    /**
     * The latest selection, stored even when it is null. TravelInfoCacheUpdateListener compares
     * against it to drop results for a location that is no longer selected.
     */
    public FavoriteLocation requestedPlaceDetailsLocation;
    /**
     * Read in onAnyPlaceDataReceived for its unavailableCategories. While it is null, the EDIT
     * button state is never chosen.
     */
    public PoiDescriptors descriptors;
    public final IDelegatingPlaceDetailsCache placeDetailsCache;
    public final IDelegatingNearbyCarParkCache nearbyCarParkCache;
    public final IDelegatingTravelInfoCache travelInfoCache;
    public final SpeedOverlayProvider userActionListener;
    public final LocationLookup userLocationManager;
    /**
     * The current combination of pending lookups. It starts as UP_TO_DATE and is replaced as a
     * whole through updateProgressState.
     */
    public final AtomicReference<UpdatingDataProgressState> updatingDataProgressState;
    /**
     * A bindable mirror of the state's shouldEmitProgress flag. Only updateProgressState writes
     * it.
     */
    public final ObservableBoolean updatingDataInProgress;
    public final ObservableField<ParkingSpot> placeDetails;
    public final ObservableField<NearbyCarParks> nearbyCarParks;
    public final ObservableField<FavoriteLocation> location;
    public final ObservableField<RouteCache.RouteResult> travelInfo;
    /**
     * The action button the panel offers: HIDDEN while loading or when data is missing, ADD for
     * non-Place waypoints, and EDIT for places whose category may be edited.
     */
    public ObservableField<PanelMode> addEditButtonState;
    /**
     * Created once and passed to every request, so callbacks from any request reach the same
     * handlers on this view model.
     */
    public final PlaceDetailsCacheListener placeDetailsCacheUpdatedListener;
    public final NearbyCarParkCacheListener placeNearbyCarParkCacheUpdatedListener;

    public PlaceDetailsViewModel(IDelegatingPlaceDetailsCache placeDetailsCache,
            IDelegatingNearbyCarParkCache nearbyCarParkCache, IDelegatingTravelInfoCache travelInfoCache,
            SpeedOverlayProvider userActionListener, LocationLookup userLocationManager,
            SpeedOverlayDataSource stateProvider, SelectedPlaceStateHandler selectedPlaceStateHandler) {
        super();
        this.placeDetailsCache = placeDetailsCache;
        this.nearbyCarParkCache = nearbyCarParkCache;
        this.travelInfoCache = travelInfoCache;
        this.userActionListener = userActionListener;
        this.userLocationManager = userLocationManager;
        updatingDataProgressState = new AtomicReference<>(UpdatingDataProgressState.UP_TO_DATE);
        updatingDataInProgress = new ObservableBoolean(false);
        placeDetails = new ObservableField<>();
        nearbyCarParks = new ObservableField<>();
        location = new ObservableField<>();
        travelInfo = new ObservableField<>();
        addEditButtonState = new ObservableField<>(PanelMode.HIDDEN);
        placeDetailsCacheUpdatedListener = new PlaceDetailsCacheListener(this);
        placeNearbyCarParkCacheUpdatedListener = new NearbyCarParkCacheListener(this);
        // The handler is used as a LocationHolder to reach its observable location field.
        LocationHolder stateHandler = (LocationHolder) selectedPlaceStateHandler;
        // Mirror the selected place into this view model's location
        ViewUtils.observe(stateHandler.location, it -> {
            ObservableField changed = (ObservableField) it;
            location.set((FavoriteLocation) changed.get());
            return Unit.INSTANCE;
        });
        // A newly selected location starts fetching travel info, car parks and place details
        ViewUtils.observe(location, it -> {
            ObservableField changed = (ObservableField) it;
            FavoriteLocation selected = (FavoriteLocation) changed.get();
            // Recorded even when null, so a pending travel-info callback for the previous location
            // stops counting as active.
            requestedPlaceDetailsLocation = selected;
            if (selected != null) {
                addEditButtonState.set(PanelMode.HIDDEN);
                // Both lookups are marked pending before any request starts. A callback that
                // arrives during the calls below then clears its own flag from FULL_DETAILS, and
                // its result is not overwritten afterwards.
                updateProgressState(UpdatingDataProgressState.FULL_DETAILS);
                requestTravelInfo(selected);
                ((DelegatingNearbyCarParkCache) nearbyCarParkCache).updateNearbyCarParks(selected,
                        placeNearbyCarParkCacheUpdatedListener);
                Waypoint point = selected.location;
                // Only Place waypoints have details to fetch. Any other waypoint gets ADD, empty
                // details and an immediately cleared details flag, so FULL_DETAILS becomes
                // CAR_PARKS_ONLY.
                if (point.location instanceof Place) {
                    Place place = selected.location.getPlaceRef();
                    ((DelegatingPlaceDetailsCache) placeDetailsCache).updatePlaceDetails(place, placeDetailsCacheUpdatedListener);
                } else {
                    addEditButtonState.set(PanelMode.ADD);
                    placeDetails.set((ParkingSpot) null);
                    updateProgressStateWithPlaceDetailsReady();
                }
            }
            return Unit.INSTANCE;
        });
        // Details, car parks and travel info start out empty before the current selection is
        // copied in from the state handler.
        placeDetails.set((ParkingSpot) null);
        nearbyCarParks.set((NearbyCarParks) null);
        travelInfo.set((RouteCache.RouteResult) null);
        location.set(stateHandler.location.get());
        MapActivityController controller = (MapActivityController) stateProvider;
        ViewUtils.observe(controller.overlayPanelState, it -> {
            ObservableBoolean state = it;
            expandedData.set(Boolean.valueOf(state.get()));
            return Unit.INSTANCE;
        });
        // Copies the overlay state as it is now, alongside the observer registered above for later
        // changes.
        expandedData.set(Boolean.valueOf(controller.overlayPanelState.get()));
    }

    public final void addSelectedPointAsShortcut() {
        withLocation(it -> {
            CreateShortcutActivity.start(((MapActivityController) userActionListener).activity, it);
            return Unit.INSTANCE;
        });
    }

    public final void addSelectedPointToRoute() {
        withLocation(it -> {
            ((MapActivityController) userActionListener).addToRoute(it);
            return Unit.INSTANCE;
        });
    }

    public final void createPoi() {
        withLocation(it -> {
            PoiReportForm.startNewPoiForm(((MapActivityController) userActionListener).activity, it,
                    com.welrira.WelriRa.R.string.add_poi_form_title);
            return Unit.INSTANCE;
        });
    }

    public final ObservableField<ParkingSpot> getPlaceDetails() {
        return placeDetails;
    }

    /**
     * A location counts as a favorite when it carries a label. The toggle below removes a favorite
     * by renaming it with a null label.
     */
    public final boolean isFavorite() {
        FavoriteLocation current = location.get();
        return current != null && current.label != null;
    }

    public final void navigateToSelectedPoint() {
        withLocation(it -> {
            ((MapActivityController) userActionListener).navigateTo(it);
            return Unit.INSTANCE;
        });
    }

    public final void shareSelectedPoint() {
        withLocation(it -> {
            BaseActivity activity = ((MapActivityController) userActionListener).activity;
            // Sharing is skipped when the controller has no activity.
            if (activity != null) {
                new SimpleShareHandler(activity).requestEncodeToken(it, false);
            }
            return Unit.INSTANCE;
        });
    }

    public final void toggleSelectedPointAsFavorite() {
        withLocation(it -> {
            if (!isFavorite()) {
                ((MapActivityController) userActionListener).addToFavorites(it);
            } else {
                // Removing a favorite stores the result of renaming with a null label as the new
                // selection.
                location.set(userLocationManager.rename(it, null));
                RecentItemsAdapterController itemsController =
                        ((HintsDataHolder) ((MapActivityController) userActionListener).hintsData).controller;
                // The recent-item lists are refreshed only when the hints holder has a controller.
                if (itemsController != null) {
                    itemsController.refreshAdapters();
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Marks place details as finished and keeps the car-park flag. For example, DETAILS_ONLY
     * resolves to UP_TO_DATE and FULL_DETAILS resolves to CAR_PARKS_ONLY.
     */
    public final void updateProgressStateWithPlaceDetailsReady() {
        UpdatingDataProgressState.Companion companion = UpdatingDataProgressState.Companion;
        UpdatingDataProgressState current = updatingDataProgressState.get();
        updateProgressState(companion.resolve(current, Boolean.valueOf(false), null));
    }

    /**
     * Reads travel info for the location from the cache and publishes it. The listener calls back
     * into this method once a computed result arrives, which re-reads the cache for the same
     * location. A null location changes nothing.
     */
    public final void requestTravelInfo(FavoriteLocation location) {
        if (location == null) {
            return;
        }
        IDelegatingTravelInfoCache cache = travelInfoCache;
        TravelInfoCacheUpdateListener listener = new TravelInfoCacheUpdateListener(location);
        RouteCache.RouteResult info = ((DelegatingTravelInfoCache) cache).get(location, true, 2, listener);
        travelInfo.set(info);
        // An ObservableField set does not notify when the same object is stored again. The
        // explicit notifyChange makes observers rerun even when the cache returns an unchanged
        // result.
        travelInfo.notifyChange();
    }

    /**
     * Handles both success and failure from the place-details cache. It clears the details half of
     * the progress, picks the button state for the current selection, and then stores and
     * announces the data.
     */
    public final void onAnyPlaceDataReceived(ParkingSpot data) {
        updateProgressStateWithPlaceDetailsReady();
        FavoriteLocation current = location.get();
        if (current != null) {
            // Missing data hides the button whatever kind of waypoint is selected.
            if (data == null) {
                addEditButtonState.set(PanelMode.HIDDEN);
            } else {
                Waypoint point = current.location;
                boolean isPlace = point.location instanceof Place;
                Place place = data.descriptor;
                int[] unavailableCategories = null;
                Integer categoryId;
                if (place != null) {
                    categoryId = place.categoryId;
                } else {
                    categoryId = null;
                }
                PoiDescriptors currentDescriptors = descriptors;
                if (currentDescriptors != null) {
                    unavailableCategories = currentDescriptors.unavailableCategories;
                }
                PanelMode state = PanelMode.HIDDEN;
                // EDIT requires all four conditions: the premium provider, a Place waypoint, a
                // loaded unavailable-category list and a category on the place. Anything else
                // leaves the button HIDDEN. For example, category 7 with unavailable {3, 7} stays
                // HIDDEN, while with {3} it becomes EDIT.
                if (PoiReportForm.usesPremiumProvider() && isPlace && unavailableCategories != null
                        && categoryId != null) {
                    // Editable only when the category is not listed as unavailable
                    boolean editable = true;
                    for (int unavailable : unavailableCategories) {
                        if (unavailable == categoryId) {
                            editable = false;
                            break;
                        }
                    }
                    if (editable) {
                        state = PanelMode.EDIT;
                    }
                }
                addEditButtonState.set(state);
            }
        }
        ObservableField<ParkingSpot> details = placeDetails;
        details.set(data);
        // Notified explicitly, as in requestTravelInfo, so a repeated result still reaches
        // observers.
        placeDetails.notifyChange();
    }

    /**
     * Handles both outcomes from the car-park cache and clears only the car-park flag. For
     * example, FULL_DETAILS becomes DETAILS_ONLY and CAR_PARKS_ONLY becomes UP_TO_DATE. It then
     * stores and announces the data.
     */
    public final void onAnyNearbyCarParksDataReceived(NearbyCarParks data) {
        UpdatingDataProgressState.Companion companion = UpdatingDataProgressState.Companion;
        UpdatingDataProgressState current = updatingDataProgressState.get();
        updateProgressState(companion.resolve(current, null, Boolean.valueOf(false)));
        ObservableField<NearbyCarParks> carParks = this.nearbyCarParks;
        carParks.set(data);
        this.nearbyCarParks.notifyChange();
    }

    /**
     * The bound boolean is read back from the stored state, which keeps the two fields in step.
     * Progress is shown for every state except UP_TO_DATE.
     */
    public final void updateProgressState(UpdatingDataProgressState state) {
        updatingDataProgressState.set(state);
        updatingDataInProgress.set(updatingDataProgressState.get().shouldEmitProgress);
    }

    /**
     * Reports expansion and collapse to the map as two distinct events over the controller's event
     * channel.
     */
    @Override
    public void onExpandedChanged(boolean expanded) {
        MapActivityController controller = (MapActivityController) userActionListener;
        if (expanded) {
            SpeedOverlayHost eventChannel = controller.speedOverlayHost;
            MapEventType event = MapEventType.PLACE_DESCRIPTION_EXPANDED;
            ((EventChannel) eventChannel).send(event);
        } else {
            SpeedOverlayHost eventChannel = controller.speedOverlayHost;
            MapEventType event = MapEventType.PLACE_DESCRIPTION_COLLAPSED;
            ((EventChannel) eventChannel).send(event);
        }
    }

    /**
     * Opens an edit form prefilled from the current details. Phone, website and email come from
     * the formatter's first, second and extra sections, each turned into text or left null when
     * absent. The title and subtitle come from the same listing data, and the place is passed as
     * its descriptor.
     */
    public final void reportPoiMistaken(PlaceDetailsViewFormatter placeDetailsViewFormatter) {
        withLocation(it -> {
            ParkingSpot details = getPlaceDetails().get();
            Place place = details.descriptor;
            // Parking attributes are passed only when the place has them. Otherwise null is sent.
            ParkingAttributes attributes = details.parkingAttributes;
            ListingData info = placeDetailsViewFormatter.detailsInfo.get();
            SpannableStringBuilder phoneText = info.firstSection;
            String phone = phoneText != null ? phoneText.toString() : null;
            SpannableStringBuilder websiteText = info.secondSection;
            String website = websiteText != null ? websiteText.toString() : null;
            SpannableStringBuilder emailText = info.extraSection;
            String email = emailText != null ? emailText.toString() : null;
            SpeedOverlayProvider listener = userActionListener;
            PointsDetailsManager.PointsInfo pointsInfo = new PointsDetailsManager.PointsInfo(phone, website,
                    info.getTitle(), email, info.subtitle, attributes, null, place);
            PoiReportForm.startEditPoiForm(((MapActivityController) listener).activity, it, pointsInfo,
                    com.welrira.WelriRa.R.string.report_poi_mistaken);
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs the action with the current selection, or does nothing while the selection is null.
     */
    public final void withLocation(Function1<? super FavoriteLocation, Unit> lambda) {
        FavoriteLocation current = this.location.get();
        if (current != null) {
            lambda.invoke(current);
        }
    }

    /**
     * Each constant pairs the two pending flags. The four constants cover every true/false
     * combination, so resolve always finds an exact match.
     */
    public enum UpdatingDataProgressState {
        // Arguments: place details in progress, car parks in progress, whether progress is shown
        FULL_DETAILS(true, true, true),
        CAR_PARKS_ONLY(false, true, true),
        DETAILS_ONLY(true, false, true),
        UP_TO_DATE(false, false, false);

        public static final Companion Companion = new Companion();
        public final boolean placeDetailsInProgress;
        public final boolean carParksInProgress;
        public final boolean shouldEmitProgress;

        UpdatingDataProgressState(boolean placeDetailsInProgress, boolean carParksInProgress,
                boolean shouldEmitProgress) {
            this.placeDetailsInProgress = placeDetailsInProgress;
            this.carParksInProgress = carParksInProgress;
            this.shouldEmitProgress = shouldEmitProgress;
        }

        public static final class Companion {

            private Companion() {
            }

            // A null flag keeps the current state's value; falls back to UP_TO_DATE when nothing matches
            public final UpdatingDataProgressState resolve(UpdatingDataProgressState currentState,
                    Boolean placeDetailsInProgress, Boolean carParksInProgress) {
                UpdatingDataProgressState found = null;
                // Example: resolve(DETAILS_ONLY, null, true) keeps details as true and sets car
                // parks to true, which matches FULL_DETAILS.
                boolean carParks = carParksInProgress != null ? carParksInProgress.booleanValue()
                        : currentState.carParksInProgress;
                boolean details = placeDetailsInProgress != null ? placeDetailsInProgress.booleanValue()
                        : currentState.placeDetailsInProgress;
                // Scans in declaration order and stops at the first constant that matches both
                // flags.
                for (UpdatingDataProgressState state : UpdatingDataProgressState.values()) {
                    if (state.carParksInProgress == carParks && state.placeDetailsInProgress == details) {
                        found = state;
                        break;
                    }
                }
                return found == null ? UpdatingDataProgressState.UP_TO_DATE : found;
            }
        }
    }

    /**
     * Sends both success and failure to the same handler, so a failed lookup still clears its
     * progress flag and stores whatever data the cache passed.
     */
    public static final class PlaceDetailsCacheListener implements ResourceCache.Callback<ParkingSpot> {
        public final PlaceDetailsViewModel viewModel;

        public PlaceDetailsCacheListener(PlaceDetailsViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onSuccess(ParkingSpot data) {
            viewModel.onAnyPlaceDataReceived(data);
        }

        @Override
        public void onFailure(ParkingSpot data) {
            viewModel.onAnyPlaceDataReceived(data);
        }
    }

    /**
     * Like the place-details listener, both outcomes go to one handler, so the car-park flag is
     * cleared either way.
     */
    public static final class NearbyCarParkCacheListener implements ResourceCache.Callback<NearbyCarParks> {
        public final PlaceDetailsViewModel viewModel;

        public NearbyCarParkCacheListener(PlaceDetailsViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onSuccess(NearbyCarParks data) {
            viewModel.onAnyNearbyCarParksDataReceived(data);
        }

        @Override
        public void onFailure(NearbyCarParks data) {
            viewModel.onAnyNearbyCarParksDataReceived(data);
        }
    }

    /**
     * Declared as an inner class, so isActive reads the view model's current
     * requestedPlaceDetailsLocation at callback time.
     */
    public final class TravelInfoCacheUpdateListener implements ActiveResultListener {
        public final FavoriteLocation location;

        public TravelInfoCacheUpdateListener(FavoriteLocation location) {
            this.location = location;
        }

        /**
         * Cancellation and errors leave the travel info that was already published unchanged.
         */
        @Override
        public void onCanceled(CancelableTask job) {
        }

        @Override
        public void onError(CancelableTask job, ResourceError error) {
        }

        @Override
        public void onResult(CancelableTask job, Object result) {
            // Re-read travel info from the cache once it has been computed
            if (isActive()) {
                requestTravelInfo(location);
            }
        }

        @Override
        public boolean isActive() {
            // Active only while its location equals the latest request. Once the selection changes
            // or is cleared, later results are ignored.
            return Intrinsics.areEqual(location, PlaceDetailsViewModel.this.requestedPlaceDetailsLocation);
        }
    }
}
