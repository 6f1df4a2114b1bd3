/*
 * Wires the map screen's objects together. Each method takes collaborators that are already built,
 * rejects any null argument, and then either returns one argument under another interface type or
 * builds a new map component from the arguments. Several providers hand back the same object under
 * different types: MapActivityController appears as SpeedOverlayCallback, SpeedOverlayProvider,
 * SpeedOverlayViewModelContract and SpeedOverlayDataSource, and LocationHolder appears as Marker
 * and SelectedPlaceStateHandler. The pieces stack in layers: MapEventBus is wrapped by
 * EventChannel, and the user tracker plus MapRenderBuffer feed CameraPerspectiveSetter, which
 * feeds MapZoomable, which MapPresenter wraps. createMapPresenter joins those layers with outside
 * services into the controller that the view model providers then consume.
 */
package app.map.di;

import android.content.Context;
import android.content.res.Resources;

import app.cache.nearbycarparks.IDelegatingNearbyCarParkCache;
import app.cache.placedetails.IDelegatingPlaceDetailsCache;
import app.backlight.DaytimeAware;
import app.data.DataSource;
import app.data.LocationLookup;
import app.graphics.DrawableFactory;
import app.graphics.Styleable;
import app.gps.CurrentLocationSupplier;
import app.gps.GpsSource;
import app.location.speeding.SpeedingInfoSupplier;
import g.a.b.b.interfaces.v1.Tag;
import app.map.mvvm.CameraPerspectiveSetter;
import app.map.mvvm.EventChannel;
import app.map.mvvm.MapAction;
import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapCbMenuViewModel;
import app.map.mvvm.MapEventBus;
import app.map.mvvm.MapMessageDelegate;
import app.map.mvvm.MapMessagePresenter;
import app.map.mvvm.MapOverlayViewModel;
import app.map.mvvm.MapPresenter;
import app.map.mvvm.MapViewModel;
import app.map.mvvm.MapZoomable;
import app.map.mvvm.SpeedingInfoController;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.SelectionState;
import app.map.panel.TripProgress;
import app.map.render.MapRenderBuffer;
import app.map.speed.contract.SpeedLimitSource;
import app.map.speed.contract.SpeedOverlayCallback;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayFormatter;
import app.map.speed.contract.SpeedOverlayHost;
import app.map.speed.contract.SpeedOverlayLayout;
import app.map.speed.contract.SpeedOverlayListener;
import app.map.speed.contract.SpeedOverlayObserver;
import app.map.speed.contract.SpeedOverlayPresenter;
import app.map.speed.contract.SpeedOverlayProvider;
import app.map.speed.contract.SpeedOverlayTheme;
import app.map.speed.contract.SpeedOverlayViewModelContract;
import app.map.speed.data.SearchViewModel;
import app.map.speed.data.SpeedRepository;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteRefresher;
import app.map.tiles.request.RouteStoreListener;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.TileRequestListener2;
import app.permission.check.PermissionChecker;
import app.placedetails.LocationHolder;
import app.placedetails.Marker;
import app.placedetails.PlaceDetailsViewFormatter;
import app.placedetails.PlaceDetailsViewModel;
import app.placedetails.SelectedPlaceStateHandler;
import app.preferences.DefaultPreferences;
import app.search.adapter.HintsDataSource;
import app.search2.SearchMarker;
import g.a.tf.model.Area;
import app.tiles.radial.provider.InitialLocationManager;
import app.travelinfo.cache.IDelegatingTravelInfoCache;
import app.ui2.MarkerListener;
import app.ui2.ReportSender;
import app.ui2.ShortcutHolder;
import app.belvanor.BelvaNorControllerApi;
import app.belvanor.BelvaNorViewModel;
import kotlin.jvm.internal.Intrinsics;
import ui.mapoptionpanel.MapOptionPanelViewModel;
import ui.search.result.panel.SearchResultPanelViewModel;

/**
 * Has no fields, so each call to a constructing method yields a new instance; whether a result is
 * shared is decided by the caller of these methods.
 */
public final class MapModule {

	public MapModule() {
	}

	/**
	 * Builds the renderer from the user tracker and the SpeedOverlayObserver that
	 * provideBufferedMapRenderer makes from the same tracker type, so that provider must run
	 * first. Every method here guards its parameters the same way: they are checked in declaration
	 * order, and the first null one goes to Kotlin's Intrinsics.checkParameterIsNotNull, which
	 * throws an exception naming that parameter. The throw null after it is not reached, because
	 * the check has already thrown, and it lets the method end without a return value.
	 */
	public final MapZoomable provideMapRenderer(SpeedOverlayTheme userTracker, SpeedOverlayObserver cameraPerspectiveSetter) {
		if (userTracker == null) {
			Intrinsics.checkParameterIsNotNull(userTracker, "userTracker");
			throw null;
		}
		// The last parameter is tested the other way round: the success path returns inside the
		// if, so falling through means the argument was null.
		if (cameraPerspectiveSetter != null) {
			return new MapZoomable(userTracker, cameraPerspectiveSetter);
		}
		Intrinsics.checkParameterIsNotNull(cameraPerspectiveSetter, "cameraPerspectiveSetter");
		throw null;
	}

	/**
	 * Returns the controller unchanged, typed as SpeedOverlayCallback, which is the type
	 * provideMapSystemController and provideMapMessageHandler take as mapSystemActionListener.
	 */
	public final SpeedOverlayCallback provideMapSystemActionListener(MapActivityController mapActivityController) {
		if (mapActivityController != null) {
			return mapActivityController;
		}
		Intrinsics.checkParameterIsNotNull(mapActivityController, "mapActivityController");
		throw null;
	}

	/**
	 * The same controller is returned as SpeedOverlayProvider. Eight view model providers below
	 * take this type as mapUserActionListener or userActionListener.
	 */
	public final SpeedOverlayProvider provideMapUserActionListener(MapActivityController mapActivityController) {
		if (mapActivityController != null) {
			return mapActivityController;
		}
		Intrinsics.checkParameterIsNotNull(mapActivityController, "mapActivityController");
		throw null;
	}

	/**
	 * Exposes the LocationHolder from createPlaceDetailsLocationTrigger as a Marker, the type that
	 * createMapController and createMapPresenter take as placeDetailsLocationTrigger.
	 */
	public final Marker providePlaceDetailsLocationListener(LocationHolder placeDetailsLocationTrigger) {
		if (placeDetailsLocationTrigger != null) {
			return placeDetailsLocationTrigger;
		}
		Intrinsics.checkParameterIsNotNull(placeDetailsLocationTrigger, "placeDetailsLocationTrigger");
		throw null;
	}

	/**
	 * UserTracker is exposed as Tag here and as app.map.di.interfaces.PlaceDetailsVisibilityChangeListener in
	 * provideUserTrackerMarker. Both return the argument unchanged.
	 */
	public final Tag provideUserTrackerListener(UserTracker userTracker) {
		// The Tag returned matches the type createMapPresenter takes as userSearchFlowListener.
		if (userTracker != null) {
			return userTracker;
		}
		Intrinsics.checkParameterIsNotNull(userTracker, "userTracker");
		throw null;
	}

	/**
	 * Needs no inputs and creates a new MapEventBus on every call. provideMapStateResolver and
	 * createMapPresenter both take a SpeedOverlayLayout, and they reach the same bus only if they
	 * are given the same instance.
	 */
	public final SpeedOverlayLayout provideStateChangeGeneralHandler() {
		return new MapEventBus();
	}

	/**
	 * Returns the MapZoomable unchanged as SpeedOverlayListener, the map type consumed by
	 * createMapPresenter, createMapController and provideMapZoomController.
	 */
	public final SpeedOverlayListener provideMapInterface(MapZoomable map) {
		if (map != null) {
			return map;
		}
		Intrinsics.checkParameterIsNotNull(map, "map");
		throw null;
	}

	/**
	 * Returns the controller as SpeedOverlayViewModelContract. provideSpeedOverlayDataSource
	 * accepts this type, so the chain MapActivityController to SpeedOverlayViewModelContract to
	 * SpeedOverlayDataSource stays one object throughout.
	 */
	public final SpeedOverlayViewModelContract provideMapActivityController(MapActivityController mapActivityController) {
		if (mapActivityController != null) {
			return mapActivityController;
		}
		Intrinsics.checkParameterIsNotNull(mapActivityController, "mapActivityController");
		throw null;
	}

	/**
	 * Narrows the MapContextMenuApi built by createMapController to SpeedOverlayFormatter, the
	 * type createMapPresenter takes as mapContextMenuApi.
	 */
	public final SpeedOverlayFormatter provideMapContextMenuApi(MapContextMenuApi mapContextMenuApi) {
		if (mapContextMenuApi != null) {
			return mapContextMenuApi;
		}
		Intrinsics.checkParameterIsNotNull(mapContextMenuApi, "mapContextMenuApi");
		throw null;
	}

	/**
	 * Returns its argument unchanged. The widening from SpeedOverlayViewModelContract to
	 * SpeedOverlayDataSource compiles without a cast, so the contract interface is a subtype of
	 * the data source interface. The result is the type the view model providers read as
	 * mapOverlayStateProvider or stateProvider.
	 */
	public final SpeedOverlayDataSource provideSpeedOverlayDataSource(SpeedOverlayViewModelContract mapActivityController) {
		if (mapActivityController != null) {
			return mapActivityController;
		}
		Intrinsics.checkParameterIsNotNull(mapActivityController, "mapActivityController");
		throw null;
	}

	/**
	 * Same LocationHolder view pattern as providePlaceDetailsLocationListener, here typed as
	 * SelectedPlaceStateHandler, which providePlaceDetailsCache takes.
	 */
	public final SelectedPlaceStateHandler provideSelectedPlaceStateHandler(LocationHolder placeDetailsLocationTrigger) {
		if (placeDetailsLocationTrigger != null) {
			return placeDetailsLocationTrigger;
		}
		Intrinsics.checkParameterIsNotNull(placeDetailsLocationTrigger, "placeDetailsLocationTrigger");
		throw null;
	}

	/**
	 * The result is the type createMapPresenter takes as placeDetailsVisibilityChangeListener; the
	 * fully qualified name keeps it apart from any imported type.
	 */
	public final app.map.di.interfaces.PlaceDetailsVisibilityChangeListener provideUserTrackerMarker(UserTracker userTracker) {
		if (userTracker != null) {
			return userTracker;
		}
		Intrinsics.checkParameterIsNotNull(userTracker, "userTracker");
		throw null;
	}

	/**
	 * Assembles MapActivityController from 31 collaborators and passes them to its constructor in
	 * exactly the declared order, so adding or reordering a parameter means editing both lists
	 * together. Many inputs are outputs of this module: map from provideMapInterface, mapZoom from
	 * provideMapZoomController, mapStateResolver from provideMapStateResolver,
	 * stateChangeGeneralHandler from provideStateChangeGeneralHandler and mapMessageDelegate from
	 * provideMapMessageDelegate. Here iconProvider is a Styleable and belvaNorController a
	 * BelvaNorControllerApi, which are different types from the iconProvider and view model used
	 * by provideBelvaNorController.
	 */
	public final MapActivityController createMapPresenter(MapAction mapMessageDelegate, Context context, SpeedOverlayListener map, DefaultPreferences preferences, CurrentLocationSupplier currentLocationSupplier, PermissionChecker permissionStateController, SpeedOverlayFormatter mapContextMenuApi, RouteRefresher placeCategoriesFilterChangedListenerDelegate, TileRequestListener2 daylightStatusDelegate, DataSource remoteDataProvider, GpsSource locationHistoryProvider, ReportSender reportSender, DaytimeAware lightManager, Marker placeDetailsLocationTrigger, SpeedOverlayHost mapStateResolver, LocationLookup userLocationsManager, Styleable iconProvider, InitialLocationManager initialLocationManager, SearchMarker searchRequester, HintsDataSource hintsManagerProvider, SpeedOverlayLayout stateChangeGeneralHandler, BelvaNorControllerApi belvaNorController, RadarConfirmationPresenter warningAlertModel, DistanceAlertPresenter warningInfoModel, TripProgress averageSpeedCheckModel, RouteController mapManager, TileRefreshListener mapLeftNotifier, app.map.di.interfaces.PlaceDetailsVisibilityChangeListener placeDetailsVisibilityChangeListener, Tag userSearchFlowListener, SpeedOverlayPresenter mapZoom, MarkerListener previewNavigatorController) {
		// With 31 checks in sequence, a call that has several nulls reports only the earliest one
		// in parameter order.
		if (mapMessageDelegate == null) {
			Intrinsics.checkParameterIsNotNull(mapMessageDelegate, "mapMessageDelegate");
			throw null;
		}
		if (context == null) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			throw null;
		}
		if (map == null) {
			Intrinsics.checkParameterIsNotNull(map, "map");
			throw null;
		}
		if (preferences == null) {
			Intrinsics.checkParameterIsNotNull(preferences, "preferences");
			throw null;
		}
		if (currentLocationSupplier == null) {
			Intrinsics.checkParameterIsNotNull(currentLocationSupplier, "currentLocationSupplier");
			throw null;
		}
		if (permissionStateController == null) {
			Intrinsics.checkParameterIsNotNull(permissionStateController, "permissionStateController");
			throw null;
		}
		if (mapContextMenuApi == null) {
			Intrinsics.checkParameterIsNotNull(mapContextMenuApi, "mapContextMenuApi");
			throw null;
		}
		if (placeCategoriesFilterChangedListenerDelegate == null) {
			Intrinsics.checkParameterIsNotNull(placeCategoriesFilterChangedListenerDelegate, "placeCategoriesFilterChangedListenerDelegate");
			throw null;
		}
		if (daylightStatusDelegate == null) {
			Intrinsics.checkParameterIsNotNull(daylightStatusDelegate, "daylightStatusDelegate");
			throw null;
		}
		if (remoteDataProvider == null) {
			Intrinsics.checkParameterIsNotNull(remoteDataProvider, "remoteDataProvider");
			throw null;
		}
		if (locationHistoryProvider == null) {
			Intrinsics.checkParameterIsNotNull(locationHistoryProvider, "locationHistoryProvider");
			throw null;
		}
		if (reportSender == null) {
			Intrinsics.checkParameterIsNotNull(reportSender, "reportSender");
			throw null;
		}
		if (lightManager == null) {
			Intrinsics.checkParameterIsNotNull(lightManager, "lightManager");
			throw null;
		}
		if (placeDetailsLocationTrigger == null) {
			Intrinsics.checkParameterIsNotNull(placeDetailsLocationTrigger, "placeDetailsLocationTrigger");
			throw null;
		}
		if (mapStateResolver == null) {
			Intrinsics.checkParameterIsNotNull(mapStateResolver, "mapStateResolver");
			throw null;
		}
		if (userLocationsManager == null) {
			Intrinsics.checkParameterIsNotNull(userLocationsManager, "userLocationsManager");
			throw null;
		}
		if (iconProvider == null) {
			Intrinsics.checkParameterIsNotNull(iconProvider, "iconProvider");
			throw null;
		}
		if (initialLocationManager == null) {
			Intrinsics.checkParameterIsNotNull(initialLocationManager, "initialLocationManager");
			throw null;
		}
		if (searchRequester == null) {
			Intrinsics.checkParameterIsNotNull(searchRequester, "searchRequester");
			throw null;
		}
		if (hintsManagerProvider == null) {
			Intrinsics.checkParameterIsNotNull(hintsManagerProvider, "hintsManagerProvider");
			throw null;
		}
		if (stateChangeGeneralHandler == null) {
			Intrinsics.checkParameterIsNotNull(stateChangeGeneralHandler, "stateChangeGeneralHandler");
			throw null;
		}
		if (belvaNorController == null) {
			Intrinsics.checkParameterIsNotNull(belvaNorController, "belvaNorController");
			throw null;
		}
		if (warningAlertModel == null) {
			Intrinsics.checkParameterIsNotNull(warningAlertModel, "warningAlertModel");
			throw null;
		}
		if (warningInfoModel == null) {
			Intrinsics.checkParameterIsNotNull(warningInfoModel, "warningInfoModel");
			throw null;
		}
		if (averageSpeedCheckModel == null) {
			Intrinsics.checkParameterIsNotNull(averageSpeedCheckModel, "averageSpeedCheckModel");
			throw null;
		}
		if (mapManager == null) {
			Intrinsics.checkParameterIsNotNull(mapManager, "mapManager");
			throw null;
		}
		if (mapLeftNotifier == null) {
			Intrinsics.checkParameterIsNotNull(mapLeftNotifier, "mapLeftNotifier");
			throw null;
		}
		if (placeDetailsVisibilityChangeListener == null) {
			Intrinsics.checkParameterIsNotNull(placeDetailsVisibilityChangeListener, "placeDetailsVisibilityChangeListener");
			throw null;
		}
		if (userSearchFlowListener == null) {
			Intrinsics.checkParameterIsNotNull(userSearchFlowListener, "userSearchFlowListener");
			throw null;
		}
		if (mapZoom == null) {
			Intrinsics.checkParameterIsNotNull(mapZoom, "mapZoom");
			throw null;
		}
		if (previewNavigatorController != null) {
			// stateChangeGeneralHandler arrives here directly, and it may also arrive wrapped
			// inside mapStateResolver if that came from provideMapStateResolver over the same bus.
			return new MapActivityController(mapMessageDelegate, context, map, preferences, currentLocationSupplier, permissionStateController, mapContextMenuApi, placeCategoriesFilterChangedListenerDelegate, daylightStatusDelegate, remoteDataProvider, locationHistoryProvider, reportSender, lightManager, placeDetailsLocationTrigger, mapStateResolver, userLocationsManager, iconProvider, initialLocationManager, searchRequester, hintsManagerProvider, stateChangeGeneralHandler, belvaNorController, warningAlertModel, warningInfoModel, averageSpeedCheckModel, mapManager, mapLeftNotifier, placeDetailsVisibilityChangeListener, userSearchFlowListener, mapZoom, previewNavigatorController);
		}
		Intrinsics.checkParameterIsNotNull(previewNavigatorController, "previewNavigatorController");
		throw null;
	}

	/**
	 * Wraps the bus in a new EventChannel. The SpeedOverlayHost returned and the
	 * SpeedOverlayLayout passed beside it to createMapPresenter are therefore different objects
	 * that share the one bus.
	 */
	public final SpeedOverlayHost provideMapStateResolver(SpeedOverlayLayout stateChangeGeneralHandler) {
		if (stateChangeGeneralHandler != null) {
			return new EventChannel(stateChangeGeneralHandler);
		}
		Intrinsics.checkParameterIsNotNull(stateChangeGeneralHandler, "stateChangeGeneralHandler");
		throw null;
	}

	/**
	 * Builds MapViewModel from the user-action view of the controller alone; unlike the other view
	 * models, it gets no state source.
	 */
	public final MapViewModel provideMapUserActionDelegate(SpeedOverlayProvider mapUserActionListener) {
		if (mapUserActionListener != null) {
			return new MapViewModel(mapUserActionListener);
		}
		Intrinsics.checkParameterIsNotNull(mapUserActionListener, "mapUserActionListener");
		throw null;
	}

	/**
	 * Builds the overlay view model from both action views of the controller, its state view, the
	 * speeding info from provideBrowsingSpeedingInfo and the current location supplier.
	 */
	public final MapOverlayViewModel provideMapSystemController(SpeedOverlayProvider mapUserActionListener, SpeedOverlayCallback mapSystemActionListener, SpeedOverlayDataSource mapOverlayStateProvider, SpeedLimitSource mapSpeedingInfoController, CurrentLocationSupplier currentLocationSupplier) {
		if (mapUserActionListener == null) {
			Intrinsics.checkParameterIsNotNull(mapUserActionListener, "mapUserActionListener");
			throw null;
		}
		if (mapSystemActionListener == null) {
			Intrinsics.checkParameterIsNotNull(mapSystemActionListener, "mapSystemActionListener");
			throw null;
		}
		if (mapOverlayStateProvider == null) {
			Intrinsics.checkParameterIsNotNull(mapOverlayStateProvider, "mapOverlayStateProvider");
			throw null;
		}
		if (mapSpeedingInfoController == null) {
			Intrinsics.checkParameterIsNotNull(mapSpeedingInfoController, "mapSpeedingInfoController");
			throw null;
		}
		if (currentLocationSupplier != null) {
			// The constructor's argument order differs from this method's: mapOverlayStateProvider
			// moves to the end, after mapSpeedingInfoController and currentLocationSupplier. Keep
			// that in mind when editing either list.
			return new MapOverlayViewModel(mapUserActionListener, mapSystemActionListener, mapSpeedingInfoController, currentLocationSupplier, mapOverlayStateProvider);
		}
		Intrinsics.checkParameterIsNotNull(currentLocationSupplier, "currentLocationSupplier");
		throw null;
	}

	/**
	 * Builds the menu view model from the user-action and state views of the controller, plus a
	 * repository over remoteDataProvider.
	 */
	public final MapCbMenuViewModel provideMapTracker(SpeedOverlayProvider mapUserActionListener, SpeedOverlayDataSource mapOverlayStateProvider, DataSource remoteDataProvider) {
		if (mapUserActionListener == null) {
			Intrinsics.checkParameterIsNotNull(mapUserActionListener, "mapUserActionListener");
			throw null;
		}
		if (mapOverlayStateProvider == null) {
			Intrinsics.checkParameterIsNotNull(mapOverlayStateProvider, "mapOverlayStateProvider");
			throw null;
		}
		if (remoteDataProvider != null) {
			// A new SpeedRepository is made here and another in provideBelvaNorController. The
			// menu and warning bar view models never share a repository instance.
			return new MapCbMenuViewModel(mapUserActionListener, new SpeedRepository(remoteDataProvider), mapOverlayStateProvider);
		}
		Intrinsics.checkParameterIsNotNull(remoteDataProvider, "remoteDataProvider");
		throw null;
	}

	/**
	 * Builds the option panel from the Context, the controller's user-action and state views,
	 * snappedLocationDelegate (a RouteStoreListener) and the location supplier, passed in the
	 * method's own order.
	 */
	public final MapOptionPanelViewModel provideMapLocationController(Context context, SpeedOverlayProvider mapUserActionListener, SpeedOverlayDataSource mapOverlayStateProvider, RouteStoreListener snappedLocationDelegate, CurrentLocationSupplier currentLocationSupplier) {
		if (context == null) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			throw null;
		}
		if (mapUserActionListener == null) {
			Intrinsics.checkParameterIsNotNull(mapUserActionListener, "mapUserActionListener");
			throw null;
		}
		if (mapOverlayStateProvider == null) {
			Intrinsics.checkParameterIsNotNull(mapOverlayStateProvider, "mapOverlayStateProvider");
			throw null;
		}
		if (snappedLocationDelegate == null) {
			Intrinsics.checkParameterIsNotNull(snappedLocationDelegate, "snappedLocationDelegate");
			throw null;
		}
		if (currentLocationSupplier != null) {
			return new MapOptionPanelViewModel(context, mapUserActionListener, mapOverlayStateProvider, snappedLocationDelegate, currentLocationSupplier);
		}
		Intrinsics.checkParameterIsNotNull(currentLocationSupplier, "currentLocationSupplier");
		throw null;
	}

	/**
	 * Joins the system-action view of the controller with the MapAction from
	 * provideMapMessageDelegate. createMapPresenter also takes a MapAction, so the same delegate
	 * can sit on both the presenter and the controller.
	 */
	public final MapMessagePresenter provideMapMessageHandler(Context context, SpeedOverlayCallback mapSystemActionListener, MapAction mapMessageDelegate) {
		if (context == null) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			throw null;
		}
		if (mapSystemActionListener == null) {
			Intrinsics.checkParameterIsNotNull(mapSystemActionListener, "mapSystemActionListener");
			throw null;
		}
		if (mapMessageDelegate != null) {
			return new MapMessagePresenter(context, mapSystemActionListener, mapMessageDelegate);
		}
		Intrinsics.checkParameterIsNotNull(mapMessageDelegate, "mapMessageDelegate");
		throw null;
	}

	/**
	 * The unqualified SpeedLimitIconProvider constructed below has no import, so it names the
	 * class in app.map.di. That is a different class from the fully qualified contract return
	 * type, and it must be assignable to it.
	 */
	public final app.map.speed.contract.SpeedLimitIconProvider provideMapDisplayController(Context context) {
		if (context != null) {
			return new SpeedLimitIconProvider(context);
		}
		Intrinsics.checkParameterIsNotNull(context, "context");
		throw null;
	}

	/**
	 * Pairs the preferences with an Area-typed speeding supplier in a new SpeedingInfoController.
	 * The SpeedLimitSource returned is what provideMapSystemController takes as
	 * mapSpeedingInfoController.
	 */
	public final SpeedLimitSource provideBrowsingSpeedingInfo(DefaultPreferences preferences, SpeedingInfoSupplier<Area> browsingSpeedingInfoSupplier) {
		if (preferences == null) {
			Intrinsics.checkParameterIsNotNull(preferences, "preferences");
			throw null;
		}
		if (browsingSpeedingInfoSupplier != null) {
			return new SpeedingInfoController(preferences, browsingSpeedingInfoSupplier);
		}
		Intrinsics.checkParameterIsNotNull(browsingSpeedingInfoSupplier, "browsingSpeedingInfoSupplier");
		throw null;
	}

	/**
	 * Here iconProvider is a ShortcutHolder, not the Styleable of createMapPresenter.
	 * warningAlertModel, warningInfoModel and averageSpeedCheckModel have the same types that
	 * createMapPresenter takes, so one set of them can serve both the controller and this view
	 * model.
	 */
	public final BelvaNorViewModel provideBelvaNorController(SpeedOverlayProvider userActionListener, RadarConfirmationPresenter warningAlertModel, DistanceAlertPresenter warningInfoModel, DataSource remoteDataProvider, Resources resources, TripProgress averageSpeedCheckModel, ShortcutHolder iconProvider, SpeedOverlayDataSource mapOverlayStateProvider) {
		if (userActionListener == null) {
			Intrinsics.checkParameterIsNotNull(userActionListener, "userActionListener");
			throw null;
		}
		if (warningAlertModel == null) {
			Intrinsics.checkParameterIsNotNull(warningAlertModel, "warningAlertModel");
			throw null;
		}
		if (warningInfoModel == null) {
			Intrinsics.checkParameterIsNotNull(warningInfoModel, "warningInfoModel");
			throw null;
		}
		if (remoteDataProvider == null) {
			Intrinsics.checkParameterIsNotNull(remoteDataProvider, "remoteDataProvider");
			throw null;
		}
		if (resources == null) {
			Intrinsics.checkParameterIsNotNull(resources, "resources");
			throw null;
		}
		if (averageSpeedCheckModel == null) {
			Intrinsics.checkParameterIsNotNull(averageSpeedCheckModel, "averageSpeedCheckModel");
			throw null;
		}
		if (iconProvider == null) {
			Intrinsics.checkParameterIsNotNull(iconProvider, "iconProvider");
			throw null;
		}
		if (mapOverlayStateProvider != null) {
			// The constructor receives the new repository where this method has
			// remoteDataProvider; the other arguments keep their order.
			return new BelvaNorViewModel(userActionListener, warningAlertModel, warningInfoModel, new SpeedRepository(remoteDataProvider), resources, averageSpeedCheckModel, iconProvider, mapOverlayStateProvider);
		}
		Intrinsics.checkParameterIsNotNull(mapOverlayStateProvider, "mapOverlayStateProvider");
		throw null;
	}

	/**
	 * Returns a new SearchViewModel over the user-action and state views of the controller; no
	 * other input is involved.
	 */
	public final SearchViewModel provideMapOverlayController(SpeedOverlayProvider mapUserActionListener, SpeedOverlayDataSource mapOverlayStateProvider) {
		if (mapUserActionListener == null) {
			Intrinsics.checkParameterIsNotNull(mapUserActionListener, "mapUserActionListener");
			throw null;
		}
		if (mapOverlayStateProvider != null) {
			return new SearchViewModel(mapUserActionListener, mapOverlayStateProvider);
		}
		Intrinsics.checkParameterIsNotNull(mapOverlayStateProvider, "mapOverlayStateProvider");
		throw null;
	}

	/**
	 * Casts userTracker to IUserTracker, so a SpeedOverlayTheme that does not implement
	 * IUserTracker makes this throw ClassCastException. The CameraPerspectiveSetter returned is
	 * the observer provideMapRenderer needs.
	 */
	public final SpeedOverlayObserver provideBufferedMapRenderer(SpeedOverlayTheme userTracker, MapRenderBuffer bufferingMapRenderer) {
		if (userTracker == null) {
			Intrinsics.checkParameterIsNotNull(userTracker, "userTracker");
			throw null;
		}
		if (bufferingMapRenderer != null) {
			return new CameraPerspectiveSetter((app.map.speed.contract.IUserTracker) userTracker, bufferingMapRenderer);
		}
		Intrinsics.checkParameterIsNotNull(bufferingMapRenderer, "bufferingMapRenderer");
		throw null;
	}

	/**
	 * Wraps the map view in a new MapPresenter, returned as the SpeedOverlayPresenter that
	 * createMapPresenter takes as mapZoom.
	 */
	public final SpeedOverlayPresenter provideMapZoomController(SpeedOverlayListener map) {
		if (map != null) {
			return new MapPresenter(map);
		}
		Intrinsics.checkParameterIsNotNull(map, "map");
		throw null;
	}

	/**
	 * Wraps the SelectionState message model in a new MapMessageDelegate, whose MapAction type
	 * feeds both createMapPresenter and provideMapMessageHandler.
	 */
	public final MapAction provideMapMessageDelegate(SelectionState messageModel) {
		if (messageModel != null) {
			return new MapMessageDelegate(messageModel);
		}
		Intrinsics.checkParameterIsNotNull(messageModel, "messageModel");
		throw null;
	}

	/**
	 * searchRequester is a SearchMarker, the same type createMapPresenter takes, so the panel and
	 * the controller can share one requester.
	 */
	public final SearchResultPanelViewModel provideSearchResultHandler(SpeedOverlayProvider userActionListener, SpeedOverlayDataSource stateProvider, SearchMarker searchRequester) {
		if (userActionListener == null) {
			Intrinsics.checkParameterIsNotNull(userActionListener, "userActionListener");
			throw null;
		}
		if (stateProvider == null) {
			Intrinsics.checkParameterIsNotNull(stateProvider, "stateProvider");
			throw null;
		}
		if (searchRequester != null) {
			return new SearchResultPanelViewModel(userActionListener, stateProvider, searchRequester);
		}
		Intrinsics.checkParameterIsNotNull(searchRequester, "searchRequester");
		throw null;
	}

	public final PlaceDetailsViewFormatter provideRemoteDataCache(DataSource remoteDataProvider) {
		if (remoteDataProvider != null) {
			// Each call makes a new PlaceDetailsViewFormatter over the given DataSource.
			return new PlaceDetailsViewFormatter(remoteDataProvider);
		}
		Intrinsics.checkParameterIsNotNull(remoteDataProvider, "remoteDataProvider");
		throw null;
	}

	/**
	 * Called by PlaceDetailsCacheFactory.get. Combines three delegating caches, the controller's
	 * user-action and state views, the SelectedPlaceStateHandler view of LocationHolder, and user
	 * locations.
	 */
	public final PlaceDetailsViewModel providePlaceDetailsCache(IDelegatingPlaceDetailsCache delegatingPlaceDetailsCache, IDelegatingNearbyCarParkCache nearbyCarParkCache, IDelegatingTravelInfoCache travelInfoCache, SpeedOverlayProvider mapUserActionListener, SpeedOverlayDataSource mapOverlayStateProvider, SelectedPlaceStateHandler selectedPlaceStateHandler, LocationLookup userLocationsManager) {
		if (delegatingPlaceDetailsCache == null) {
			Intrinsics.checkParameterIsNotNull(delegatingPlaceDetailsCache, "delegatingPlaceDetailsCache");
			throw null;
		}
		if (nearbyCarParkCache == null) {
			Intrinsics.checkParameterIsNotNull(nearbyCarParkCache, "nearbyCarParkCache");
			throw null;
		}
		if (travelInfoCache == null) {
			Intrinsics.checkParameterIsNotNull(travelInfoCache, "travelInfoCache");
			throw null;
		}
		if (mapUserActionListener == null) {
			Intrinsics.checkParameterIsNotNull(mapUserActionListener, "mapUserActionListener");
			throw null;
		}
		if (mapOverlayStateProvider == null) {
			Intrinsics.checkParameterIsNotNull(mapOverlayStateProvider, "mapOverlayStateProvider");
			throw null;
		}
		if (selectedPlaceStateHandler == null) {
			Intrinsics.checkParameterIsNotNull(selectedPlaceStateHandler, "selectedPlaceStateHandler");
			throw null;
		}
		if (userLocationsManager != null) {
			// The constructor order differs from the method's: userLocationsManager moves ahead of
			// mapOverlayStateProvider and selectedPlaceStateHandler.
			return new PlaceDetailsViewModel(delegatingPlaceDetailsCache, nearbyCarParkCache, travelInfoCache, mapUserActionListener, userLocationsManager, mapOverlayStateProvider, selectedPlaceStateHandler);
		}
		Intrinsics.checkParameterIsNotNull(userLocationsManager, "userLocationsManager");
		throw null;
	}

	/**
	 * Creates a new LocationHolder with no arguments. Its Marker and SelectedPlaceStateHandler
	 * views point at one object only when both are given this same instance.
	 */
	public final LocationHolder createPlaceDetailsLocationTrigger() {
		return new LocationHolder();
	}

	/**
	 * Builds the MapContextMenuApi that provideMapContextMenuApi exposes.
	 * domainTransitionRequester is app.domain.Marker, a different type from the imported
	 * app.placedetails.Marker used for placeDetailsLocationTrigger, which is why it is spelled out
	 * in full.
	 */
	public final MapContextMenuApi createMapController(SpeedOverlayListener map, Styleable drawableResourceIdProvider, Context context, LocationLookup userLocationsManager, app.domain.Marker domainTransitionRequester, DrawableFactory imageCache, Marker placeDetailsLocationTrigger) {
		if (map == null) {
			Intrinsics.checkParameterIsNotNull(map, "map");
			throw null;
		}
		if (drawableResourceIdProvider == null) {
			Intrinsics.checkParameterIsNotNull(drawableResourceIdProvider, "drawableResourceIdProvider");
			throw null;
		}
		if (context == null) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			throw null;
		}
		if (userLocationsManager == null) {
			Intrinsics.checkParameterIsNotNull(userLocationsManager, "userLocationsManager");
			throw null;
		}
		if (domainTransitionRequester == null) {
			Intrinsics.checkParameterIsNotNull(domainTransitionRequester, "domainTransitionRequester");
			throw null;
		}
		if (imageCache == null) {
			Intrinsics.checkParameterIsNotNull(imageCache, "imageCache");
			throw null;
		}
		if (placeDetailsLocationTrigger != null) {
			// Arguments reach the constructor in the method's own order, with no reordering.
			return new MapContextMenuApi(map, drawableResourceIdProvider, context, userLocationsManager, domainTransitionRequester, imageCache, placeDetailsLocationTrigger);
		}
		Intrinsics.checkParameterIsNotNull(placeDetailsLocationTrigger, "placeDetailsLocationTrigger");
		throw null;
	}
}
