package app.map.mvvm;

import com.welrira.services.gps.GpsStateProvider;
import com.welrira.ui.activity.map.mvvm.LocationListenerBinding;
import com.welrira.ui.activity.map.mvvm.interfaces.IMapActivityController;
import com.welrira.ui.activity.map.mvvm.interfaces.IMapActivityPresenter;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;

import app.backlight.DaytimeAware;
import app.belvanor.BelvaNorControllerApi;
import app.data.DataSource;
import app.data.LocationLookup;
import app.graphics.Styleable;
import app.gps.CurrentLocationSupplier;
import app.gps.GpsLocationManager;
import app.gps.GpsSource;
import app.listing.BaseActivity;
import app.map.di.interfaces.PlaceDetailsVisibilityChangeListener;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.RouteDataPair;
import app.map.panel.TripProgress;
import app.map.speed.contract.SpeedOverlayActions;
import app.map.speed.contract.SpeedOverlayCallback;
import app.map.speed.contract.SpeedOverlayFormatter;
import app.map.speed.contract.SpeedOverlayHost;
import app.map.speed.contract.SpeedOverlayLayout;
import app.map.speed.contract.SpeedOverlayListener;
import app.map.speed.contract.SpeedOverlayPresenter;
import app.map.speed.contract.SpeedOverlayProvider;
import app.map.speed.contract.SpeedOverlayViewModelContract;
import app.cbmenu.CBMenuItem;
import app.map.tiles.request.RouteController;
import app.model2.FavoriteLocation;
import com.welrira.utils.freesearch.QueryParams;
import ui.mapoptionpanel.MapOptionPanelItem;
import app.map.tiles.request.RouteRefresher;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.TileRequestListener2;
import app.permission.check.PermissionChecker;
import app.placedetails.Marker;
import app.preferences.DefaultPreferences;
import app.search.adapter.HintsDataSource;
import app.search2.SearchMarker;
import app.tiles.radial.provider.InitialLocationManager;
import app.ui2.MarkerListener;
import app.ui2.ReportSender;
import g.a.b.b.interfaces.v1.Tag;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The map screen's controller: it holds the overlay state the view models observe, turns user
 * actions into map events on the state resolver (speedOverlayHost, an EventChannel) and reaches
 * the map through the map wrapper.
 */
public final class MapActivityController implements SpeedOverlayCallback, SpeedOverlayProvider, SpeedOverlayViewModelContract, IMapActivityController, app.search2.SearchResultsListener, app.belvanor.BelvaNorModelListener<app.map.panel.Observable> {

	public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(MapActivityController.class);

	public final MapAction mapMessageDelegate;
	public final Context context;
	public final SpeedOverlayListener map;
	public final DefaultPreferences preferences;
	public final CurrentLocationSupplier positionBroadcaster;
	public final PermissionChecker permissionChecker;
	public final SpeedOverlayFormatter mapContextMenuApi;
	public final RouteRefresher placeCategoriesFilterChangedListenerDelegate;
	public final TileRequestListener2 daylightStatusDelegate;
	public final DataSource remoteDataProvider;
	public final GpsSource locationHistoryProvider;
	public final ReportSender reportSender;
	public final DaytimeAware lightManager;
	public final Marker placeDetailsLocationTrigger;
	/**
	 * The map state resolver (an EventChannel). Callers also know it as eventChannel and
	 * mapZoomController.
	 */
	public final SpeedOverlayHost speedOverlayHost;
	public final SpeedOverlayHost host;
	public final LocationLookup userLocationsManager;
	public final Styleable iconProvider;
	public final InitialLocationManager initialLocationManager;
	public final SearchMarker searchRequester;
	public final HintsDataSource hintsData;
	public final SpeedOverlayLayout stateChangeGeneralHandler;
	public final BelvaNorControllerApi belvaNorController;
	public final RadarConfirmationPresenter warningAlertModel;
	public final DistanceAlertPresenter warningInfoModel;
	public final TripProgress averageSpeedCheckModel;
	public final RouteController mapManager;
	public final TileRefreshListener mapLeftNotifier;
	public final PlaceDetailsVisibilityChangeListener placeDetailsVisibilityChangeListener;
	public final Tag userSearchFlowListener;
	public final SpeedOverlayPresenter mapRenderer;
	public final SpeedOverlayListener mapZoomer;
	public final MarkerListener previewNavigatorController;
	public final MarkerListener mapListenerRegistration;

	public BaseActivity activity;
	public IMapActivityPresenter presenter;
	public final GpsStateProvider gpsStateProvider;
	public final LocationListenerBinding locationBinding = new LocationListenerBinding();
	public app.map.speed.contract.PanelController panelController;
	public CountDownTimer timer;
	// Held here: the broadcaster holds its subscribers weakly.
	public app.gps.LocationEventListener positionListener;
	public String searchInput;
	public List<?> searchResults;
	public app.main.ui.screens.map.controller.contract.ResultsController mapLayersController;
	public SpeedOverlayActions overlayActions;
	/**
	 * Runs once the location permission is granted.
	 */
	public Function0<?> pendingLocationAction;
	/**
	 * Runs once the service is connected.
	 */
	public Function0<Unit> pendingServiceAction;
	/**
	 * The core service, once bound.
	 */
	public com.welrira.services.context.ContextService serviceComponent;
	public FavoriteLocation selectedPlace;
	/**
	 * The destination waiting for the route settings dialog.
	 */
	public final AtomicReference<FavoriteLocation> activeFavoriteLocation = new AtomicReference<FavoriteLocation>();

	public final ObservableBoolean loadingVisible = new ObservableBoolean(true);
	public final ObservableBoolean trafficShown = new ObservableBoolean(false);
	public final ObservableBoolean trafficToggleAvailable = new ObservableBoolean(false);
	public final ObservableBoolean mapOptionsAvailable = new ObservableBoolean(false);
	public final ObservableBoolean mapOptionsExpanded = new ObservableBoolean(false);
	public final ObservableField<List<MapOptionPanelItem>> mapOptionPanelItems = new ObservableField<List<MapOptionPanelItem>>();
	public final ObservableBoolean pointDetailsAvailable = new ObservableBoolean(false);
	public final ObservableBoolean basePanelExpanded = new ObservableBoolean(false);
	public final ObservableBoolean searchResultsAccessible = new ObservableBoolean(false);
	public final ObservableBoolean overlayPanelState = new ObservableBoolean(false);
	public final ObservableField<Integer> cbReportingTimeLeft = new ObservableField<Integer>();
	public final ObservableField<CBMenuItem> warningTypes = new ObservableField<CBMenuItem>();

	public MapActivityController(MapAction mapMessageDelegate, Context context, SpeedOverlayListener map, DefaultPreferences preferences, CurrentLocationSupplier currentLocationSupplier, PermissionChecker permissionStateController, SpeedOverlayFormatter mapContextMenuApi, RouteRefresher placeCategoriesFilterChangedListenerDelegate, TileRequestListener2 daylightStatusDelegate, DataSource remoteDataProvider, GpsSource locationHistoryProvider, ReportSender reportSender, DaytimeAware lightManager, Marker placeDetailsLocationTrigger, SpeedOverlayHost mapStateResolver, LocationLookup userLocationsManager, Styleable iconProvider, InitialLocationManager initialLocationManager, SearchMarker searchRequester, HintsDataSource hintsManagerProvider, SpeedOverlayLayout stateChangeGeneralHandler, BelvaNorControllerApi belvaNorController, RadarConfirmationPresenter warningAlertModel, DistanceAlertPresenter warningInfoModel, TripProgress averageSpeedCheckModel, RouteController mapManager, TileRefreshListener mapLeftNotifier, PlaceDetailsVisibilityChangeListener placeDetailsVisibilityChangeListener, Tag userSearchFlowListener, SpeedOverlayPresenter mapZoom, MarkerListener previewNavigatorController) {
		this.mapMessageDelegate = mapMessageDelegate;
		this.context = context;
		this.map = map;
		this.mapZoomer = map;
		this.preferences = preferences;
		this.positionBroadcaster = currentLocationSupplier;
		this.permissionChecker = permissionStateController;
		this.mapContextMenuApi = mapContextMenuApi;
		this.placeCategoriesFilterChangedListenerDelegate = placeCategoriesFilterChangedListenerDelegate;
		this.daylightStatusDelegate = daylightStatusDelegate;
		this.remoteDataProvider = remoteDataProvider;
		this.locationHistoryProvider = locationHistoryProvider;
		this.reportSender = reportSender;
		this.lightManager = lightManager;
		this.placeDetailsLocationTrigger = placeDetailsLocationTrigger;
		this.speedOverlayHost = mapStateResolver;
		this.host = mapStateResolver;
		this.userLocationsManager = userLocationsManager;
		this.iconProvider = iconProvider;
		this.initialLocationManager = initialLocationManager;
		this.gpsStateProvider = new GpsStateProvider(context);
		this.searchRequester = searchRequester;
		this.hintsData = hintsManagerProvider;
		this.stateChangeGeneralHandler = stateChangeGeneralHandler;
		this.belvaNorController = belvaNorController;
		this.warningAlertModel = warningAlertModel;
		this.warningInfoModel = warningInfoModel;
		this.averageSpeedCheckModel = averageSpeedCheckModel;
		this.mapManager = mapManager;
		this.mapLeftNotifier = mapLeftNotifier;
		this.placeDetailsVisibilityChangeListener = placeDetailsVisibilityChangeListener;
		this.userSearchFlowListener = userSearchFlowListener;
		this.mapRenderer = mapZoom;
		this.previewNavigatorController = previewNavigatorController;
		this.mapListenerRegistration = previewNavigatorController;
		// The traffic button starts as the setting stands; the option panel offers its options.
		this.trafficShown.set(preferences.getBoolean(app.preferences.PrefKey.SHOW_TRAFFIC));
		this.mapOptionPanelItems.set(optionItems());
		// The results of the searches this screen starts come back through the requester.
		if (searchRequester instanceof app.search2.SearchRequester)
			((app.search2.SearchRequester) searchRequester).searchResultsProvider.subscribe(this);
		// The controller hears the map states that the state resolver posts on its bus (and those
		// the overlay asks for when it attaches): the map's initialization and a place description
		// shown.
		if (stateChangeGeneralHandler instanceof MapEventBus) {
			((MapEventBus) stateChangeGeneralHandler).subscribe(IsInitializedStateFilter.INSTANCE, new OnInitializedHandler(this));
			((MapEventBus) stateChangeGeneralHandler).subscribe(info -> info.current.contains(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
					|| info.current.contains(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED), event -> {
				onPlaceDescriptionShown();
				return Unit.INSTANCE;
			});
			// A list of results shown (collapsed or expanded) opens the result panel.
			((MapEventBus) stateChangeGeneralHandler).subscribe(info -> info.current.contains(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
					|| info.current.contains(MapOverlayPhase.EXPANDED_SEARCH_RESULTS), event -> {
				if (this.presenter != null)
					this.presenter.showView(MapViewType.SEARCH_RESULT_PANEL);
				return Unit.INSTANCE;
			});
			// The warning bar opens when its request is queued and closes when it is put away.
			((MapEventBus) stateChangeGeneralHandler).subscribe(info -> info.added.contains(MapOverlayPhase.WARNING_PENDING), event -> {
				if (this.presenter != null)
					this.presenter.showView(MapViewType.WARNING_BAR);
				return Unit.INSTANCE;
			});
			((MapEventBus) stateChangeGeneralHandler).subscribe(info -> info.removed.contains(MapOverlayPhase.WARNING_PENDING), event -> {
				if (this.panelController != null)
					this.panelController.closePanel(MapViewType.WARNING_BAR);
				return Unit.INSTANCE;
			});
			// The report menu opens when the report options are (the user's location known) and
			// closes with them.
			((MapEventBus) stateChangeGeneralHandler).subscribe(info -> info.added.contains(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE), event -> {
				if (this.presenter != null)
					this.presenter.showView(MapViewType.CB_MENU);
				return Unit.INSTANCE;
			});
			((MapEventBus) stateChangeGeneralHandler).subscribe(info -> info.removed.contains(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE), event -> {
				if (this.presenter != null)
					this.presenter.closeCBMenu();
				return Unit.INSTANCE;
			});
			// The map options panel opens with the map options (collapsed or expanded) and closes
			// when neither is left.
			((MapEventBus) stateChangeGeneralHandler).subscribe(info -> (info.added.contains(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
					|| info.added.contains(MapOverlayPhase.MAP_OPTIONS_EXPANDED)), event -> {
				if (this.presenter != null)
					this.presenter.showView(MapViewType.MAP_OPTION_PANEL);
				return Unit.INSTANCE;
			});
			((MapEventBus) stateChangeGeneralHandler).subscribe(info -> !info.current.contains(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
					&& !info.current.contains(MapOverlayPhase.MAP_OPTIONS_EXPANDED) && (info.removed.contains(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
					|| info.removed.contains(MapOverlayPhase.MAP_OPTIONS_EXPANDED)), event -> {
				if (this.panelController != null)
					this.panelController.closePanel(MapViewType.MAP_OPTION_PANEL);
				return Unit.INSTANCE;
			});
			// The place's context menu closes with its options (a tap, a fling, back).
			((MapEventBus) stateChangeGeneralHandler).subscribe(info -> info.removed.contains(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE), event -> {
				((app.map.di.MapContextMenuApi) this.mapContextMenuApi).hideMapContextMenu();
				return Unit.INSTANCE;
			});
		}
		// The state knows whether the user's position is (for the report options, say).
		if (currentLocationSupplier instanceof app.gps.PositionBroadcaster)
			((app.gps.PositionBroadcaster) currentLocationSupplier).addSubscriber(this.positionListener = new app.gps.LocationEventListener() {
				@Override
				public void onRecord(boolean isNew, app.model2.LocationInfo location) {
					if (location != null && !channel().mapState.contains(MapOverlayPhase.USER_LOCATION_AVAILABLE))
						channel().mainHandler.post(() -> channel().send(MapEventType.RECEIVED_USER_POSITION));
				}

				@Override
				public void onReset() {
					if (channel().mapState.contains(MapOverlayPhase.USER_LOCATION_AVAILABLE))
						channel().mainHandler.post(() -> channel().send(MapEventType.LOST_USER_POSITION));
				}
			});
		// The warnings' models (the warning ahead, the question about one, the section check)
		// tell the controller of their changes.
		if (belvaNorController instanceof app.belvanor.BelvaNorController)
			((app.belvanor.BelvaNorController) belvaNorController).modelChangedListeners.add(this);
		// The context menu's options act through the controller.
		if (mapContextMenuApi instanceof app.map.di.MapContextMenuApi)
			((app.map.di.MapContextMenuApi) mapContextMenuApi).addListener(this);
	}

	/**
	 * A long press on the map: the pressed place is marked and described, and the context menu
	 * offers its options.
	 */
	public void onMapLongTapped(android.graphics.Point point, app.geo2.Coordinate coordinate, app.map.draw.ActivePoint item) {
		app.model2.Waypoint pressed = item != null ? ((app.render.DrawableEntry) item).item.getStyle() : null;
		this.selectedPlace = new FavoriteLocation(null, pressed != null ? pressed
				: new app.model2.Waypoint(new app.geo2.LocationPoint(app.geo2.GeoPoint.fromCoordinate(coordinate), null, null), null));
		channel().send(MapEventType.LONG_TAPPED_NOT_SELECTED_PLACE);
		((app.map.di.MapContextMenuApi) this.mapContextMenuApi).showMapContextMenu(point, coordinate, item);
	}

	/**
	 * A tap on the map closes the open context menu, or puts away the marked place.
	 */
	public void onMapTapped() {
		channel().send(MapEventType.TAPPED_NOT_MARKED_PLACE);
	}

	/**
	 * The description of the selected place is shown: the place details panel takes the place.
	 */
	public void onPlaceDescriptionShown() {
		this.pointDetailsAvailable.set(true);
		if (this.presenter != null)
			this.presenter.showView(MapViewType.PLACE_DETAILS);
		// The panel is made when the fragment manager runs the commit above; the place goes to it
		// after that, so the panel's views follow the place.
		final FavoriteLocation place = this.selectedPlace;
		if (place != null)
			channel().mainHandler.post(() -> ((app.placedetails.LocationHolder) this.placeDetailsLocationTrigger).setLocation(place));
	}

	/**
	 * A warning model changed: while any of them has a warning the bar is asked for, otherwise
	 * it is put away. The models change on the positions' thread; the map's state on the main one.
	 */
	@Override
	public void onModelChanged(app.map.panel.Observable model) {
		final boolean shown = this.warningInfoModel.getSummary() != null || this.warningAlertModel.getSummary() != null
				|| this.averageSpeedCheckModel.getSummary() != null;
		channel().mainHandler.post(() -> channel().send(shown ? MapEventType.REQUEST_WARNING_BAR_SHOW : MapEventType.REQUEST_WARNING_BAR_HIDE));
	}

	private EventChannel channel() {
		return (EventChannel) this.speedOverlayHost;
	}

	/**
	 * Closes the report menu; the flag tells whether the report was sent.
	 */
	public static void closeMenu(MapActivityController controller, boolean sent, int mask) {
		if (controller.timer != null)
			controller.timer.cancel();
		controller.channel().send(MapEventType.CLOSED_REPORT_OPTIONS);
	}

	public void setExpanded(boolean expanded) {
		this.basePanelExpanded.set(expanded);
	}

	public boolean isTrafficShown() {
		return this.trafficShown.get();
	}

	public void notifyStateChanged() {
		this.loadingVisible.notifyChange();
	}

	public void dismissMessage() {
		LOG.debug("dismissMessage");
	}

	public void onNoUserLocation() {
		channel().send(MapEventType.USER_NOTIFIED_ABOUT_NO_LOCATION);
	}

	public void onPermissionGranted() {
		Function0<?> action = this.pendingLocationAction;
		this.pendingLocationAction = null;
		if (action != null)
			action.invoke();
	}

	/**
	 * GPS was switched on or off; once on, the action waiting for a location runs.
	 */
	public void onGpsStateChanged(boolean enabled) {
		if (enabled)
			onPermissionGranted();
	}

	/**
	 * The view on top of the map screen changed.
	 */
	@Override
	public void updateMapMode(MapViewType mapMode) {
		push(mapMode);
	}

	public void onFavoriteChanged(FavoriteLocation favorite) {
		this.activeFavoriteLocation.set(favorite);
	}

	public void searchText(String text) {
		this.searchInput = text;
		channel().send(text == null || text.length() == 0 ? MapEventType.SEARCH_INPUT_EMPTY : MapEventType.SEARCH_INPUT_NOT_EMPTY);
	}

	public void selectVoiceMatch(FavoriteLocation location) {
		this.activeFavoriteLocation.set(location);
		channel().send(MapEventType.SINGULAR_SEARCH_RESULT_SELECTED);
	}

	public void cancelVoiceRecognition() {
		LOG.debug("voice recognition canceled");
	}

	public void onBelvaNorIconClick() {
		LOG.debug("belva nor icon clicked");
	}

	public void onItemChosen(MapOptionPanelItem item) {
		LOG.debug("map option chosen {}", item);
		this.mapOptionsExpanded.set(false);
		channel().send(MapEventType.MAP_OPTIONS_COLLAPSED);
		com.welrira.services.context.ContextService service = this.serviceComponent;
		if (item == MapOptionPanelItem.PLACE_CATEGORIES) {
			if (this.presenter != null)
				this.presenter.showView(MapViewType.PLACE_CATEGORIES);
		} else if (service != null && (item == MapOptionPanelItem.DAY_MODE || item == MapOptionPanelItem.NIGHT_MODE)) {
			// As the map menu's day and night switch: a manual change.
			service.getNavigationController().statistics.setDayTime2(item == MapOptionPanelItem.DAY_MODE, true);
		} else if (service != null && service.mapController != null) {
			// As the map's sound button: the voice is held or let through.
			service.mapController.soundPlayer.suspended = item == MapOptionPanelItem.SOUND_OFF;
		}
		this.mapOptionPanelItems.set(optionItems());
	}

	/**
	 * The map options: the place categories, the other of day and night, and sound off or on.
	 */
	private List<MapOptionPanelItem> optionItems() {
		boolean muted = this.serviceComponent != null && this.serviceComponent.mapController != null
				&& this.serviceComponent.mapController.soundPlayer.suspended;
		return java.util.Arrays.asList(MapOptionPanelItem.PLACE_CATEGORIES,
				this.preferences.getBoolean(app.preferences.PrefKey.NIGHT_VISION) ? MapOptionPanelItem.DAY_MODE : MapOptionPanelItem.NIGHT_MODE,
				muted ? MapOptionPanelItem.SOUND_ON : MapOptionPanelItem.SOUND_OFF);
	}

	public void onSearchResultSelected() {
		// The result chosen from the list becomes the place the map centres on and describes.
		selectPlace(this.activeFavoriteLocation.get());
		channel().send(MapEventType.SEARCH_RESULT_SELECTED);
	}

	/** The place becomes the selected one and the map centres on it. */
	private void selectPlace(FavoriteLocation place) {
		this.selectedPlace = place;
		if (place != null && this.map instanceof MapZoomable)
			((MapZoomable) this.map).centerOn(app.geo2.GeoPoint.fromCoordinate(place.location.getLocationInfo()));
	}

	public void search(QueryParams queryParams) {
		LOG.debug("search {}", queryParams);
		this.searchResults = null;
		this.searchResultsAccessible.set(false);
		// The results reach the result panel through the requester's publisher.
		((app.search2.SearchRequester) this.searchRequester).search(queryParams);
	}

	/**
	 * The results of a search: none, one place (marked, centred and described) or a list.
	 */
	@Override
	public void onSearchResults(app.search2.SearchResults results) {
		this.searchResults = results.results;
		this.searchResultsAccessible.set(!results.results.isEmpty());
		if (results.results.size() == 1)
			selectPlace(results.results.get(0).point);
		channel().send(results.results.isEmpty() ? MapEventType.EMPTY_SEARCH_RESULT_RECEIVED
				: results.results.size() == 1 ? MapEventType.SINGLE_SEARCH_RESULT_RECEIVED : MapEventType.MULTIPLE_SEARCH_RESULTS_RECEIVED);
		// A description already shown (no phase changed) takes the newly found place.
		if (results.results.size() == 1)
			onPlaceDescriptionShown();
	}

	@Override
	public void onError(app.error.ResourceError error) {
		LOG.debug("search failed {}", error);
	}

	public void addToRoute(FavoriteLocation location) {
		LOG.debug("add to route {}", location);
		channel().send(MapEventType.PLACE_CONTEXT_OPTION_SELECTED);
		com.welrira.services.context.ContextService service = this.serviceComponent;
		if (service == null || this.activity == null)
			return;
		// As the map view's insertWaypoint without an index: the point goes before the current
		// route's destination and the planner opens to edit it; with no route the planner plans
		// one to the point with the default route settings.
		service.onConfigure(location);
		app.model2.RouteRequest route = service.getRouteController().getCurrentRoute();
		if (route != null) {
			java.util.List<app.model2.Waypoint> list = new java.util.ArrayList<app.model2.Waypoint>(route.routePoints);
			list.add(list.size() - 1, location.location);
			app.manager.RouteBuilder builder = new app.manager.RouteBuilder(route);
			builder.route = new app.model2.WaypointList(list);
			com.welrira.ui.activity.menus.fragments.TripPlannerActivity.start(this.activity, builder.build(), "action.edit.route", null);
			return;
		}
		com.welrira.ui.activity.menus.fragments.TripPlannerActivity.start(this.activity, app.planner.ui.TripPlanner.createRouteModel(
				new app.model2.WaypointList(new app.model2.Waypoint[]{location.location}), service.syncManager.remoteDataManager.getItem(),
				new com.welrira.ui.workflow.util.MultiRouteSettings(this.context)).build(), "action.plan.route", null);
	}

	public void navigateTo(FavoriteLocation location) {
		LOG.debug("navigate to {}", location);
		channel().send(MapEventType.PLACE_CONTEXT_OPTION_SELECTED);
		// The route to the place starts once its settings are confirmed.
		this.activeFavoriteLocation.set(location);
		if (this.presenter != null)
			this.presenter.goToRouteNavigation(location, new com.welrira.ui.workflow.util.MultiRouteSettings(this.context));
	}

	public void addToFavorites(FavoriteLocation location) {
		LOG.debug("add to favorites {}", location);
		channel().send(MapEventType.PLACE_CONTEXT_OPTION_SELECTED);
		if (this.presenter != null)
			this.presenter.presentAddToFavoritesOption(location);
	}

	/**
	 * Shows the chosen warning type with a countdown of the seconds left; when it runs out the
	 * report of that type goes out with the recorded track and the menu closes.
	 */
	public void onCbMenuItemSelected(final CBMenuItem item) {
		this.warningTypes.set(item);
		channel().send(MapEventType.REPORT_OPTIONS_SELECTED);
		// The chosen type is confirmed in its own panel while the countdown runs.
		if (this.presenter != null)
			this.presenter.openCBConfirmationDialog();
		if (this.timer != null)
			this.timer.cancel();
		this.timer = new CountDownTimer(5000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				cbReportingTimeLeft.set((int) ((millisUntilFinished + 999) / 1000));
			}

			@Override
			public void onFinish() {
				cbReportingTimeLeft.set(0);
				reportSender.sendReport(new RouteDataPair(remoteDataProvider.getPlace().findByTypeId(item.warningTypeId),
						((GpsLocationManager) locationHistoryProvider).getRecordedTrack()));
				closeMenu(MapActivityController.this, true, 1);
			}
		}.start();
	}

	@Override
	public void push(MapViewType item) {
		LOG.debug("map view {}", item);
	}

	@Override
	public void onDaytimeChanged(boolean day) {
		LOG.debug("daytime {}", day);
	}

	@Override
	public void refresh() {
		notifyStateChanged();
	}
}
