/*
 * Gathers forty-seven dependency sources. On each get() call it reads every one and passes the
 * results by position to AppModule.createMapLifecycleController, returning the MapScreen that
 * method builds. Several inputs are types that sibling factories build: MapMarker from
 * ReminderBuilderFactory, LocationTracker from TripStoreFactory, ViewTileSetSource from
 * GuidanceFactory and SpanCalculator from LocationProviderFactory. The constructor parameters, the
 * field list and the argument list all share one order, so a new dependency must go in at the same
 * position in all three. A null controller from the module ends in a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.content.res.Resources;

import app.audio.SoundController;
import app.backlight.BacklightManagerBase;
import app.billing.market.INavigationModeListener;
import app.callbacks.Marker;
import app.core.service.ServiceMarker;
import app.floating.FloatingIcon;
import app.gps.GpsLocationManager;
import app.location.gps.tag.DownloadQueue;
import app.graphics.DrawableFactory;
import app.graphics.ViewStateHolder;
import app.job.JobExecutor;
import app.manager.SectionRouteController;
import app.map.listeners.MapHost;
import app.map.listeners.MapMarker;
import app.map.listeners.MapOverlay;
import app.map.panel.ButtonsVisibleState;
import app.map.panel.CompassState;
import app.map.panel.DelegatingListener;
import app.map.panel.MapLocationModel;
import app.map.panel.SelectionState;
import app.map.panel.ToggleableState;
import app.map.panel.TripProgress;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RoutePresenter;
import app.map.render.BaseMapPresenter;
import app.map.speed.contract.SpeedOverlayTheme;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.TileListener;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.TileRequestController;
import app.map.zoom.ZoomModel;
import app.preferences.DefaultPreferences;
import app.snap.api.SnapCallback;
import app.tiles.radial.provider.IncidentSource;
import app.tiles.radial.provider.InitialLocationManager;
import app.ui2.MapScreen;
import app.ui2.LocationTracker;
import app.ui2.MarkerListener;
import app.ui2.NavigationAlerts;
import app.ui2.PoiLabelUpdater;
import app.ui2.TouchTimeoutController;
import app.analytics.LicenseChecker;
import app.route.snap.SnapController;
import app.util.WeakListenerProxy;
import app.map.span.SpanCalculator;
import app.map.tiles.request.sets.ViewTileSetSource;

/**
 * Builds the map controller by handing every stored dependency to AppModule.createMapLifecycleController.
 * The factory holds only the sources. It creates nothing itself and keeps no result between calls.
 */
public final class MapSessionFactory implements dagger.internal.Factory {

	/**
	 * Module whose createMapLifecycleController does the building; this class calls no other
	 * member on it.
	 */
	public final AppModule									module;

	/**
	 * Field names do not describe the types they carry. When editing, match each field to its
	 * createMapLifecycleController parameter by type and position, not by name.
	 */
	public final Provider<JobExecutor>						profileStoreProvider;

	/**
	 * Argument 2 of createMapLifecycleController.
	 */
	public final Provider<Context>							contextProvider;

	/**
	 * Argument 3; the Resources source is read again on every get() call, like all the others.
	 */
	public final Provider<Resources>							resourcesProvider;

	/**
	 * Argument 4; the same preferences type feeds PoiLoaderFactory and ReminderBuilderFactory.
	 */
	public final Provider<DefaultPreferences>				networkClientProvider;

	/**
	 * Argument 5 of createMapLifecycleController.
	 */
	public final Provider<ServiceMarker>		navigationStateProvider;

	/**
	 * Argument 6 of createMapLifecycleController.
	 */
	public final Provider<DrawableFactory>					mapEngineProvider;

	/**
	 * Argument 7 of createMapLifecycleController.
	 */
	public final Provider<InitialLocationManager>					trafficSourceProvider;

	/**
	 * Argument 8; GuidanceFactory takes a source of this same type as its first input.
	 */
	public final Provider<SectionRouteController>						tileLoaderProvider;

	/**
	 * Argument 9 of createMapLifecycleController.
	 */
	public final Provider<RouteController>					mapLayerProvider;

	/**
	 * Argument 10 of createMapLifecycleController.
	 */
	public final Provider<TileRequestController>				markerLayerProvider;

	/**
	 * Argument 11 of createMapLifecycleController.
	 */
	public final Provider<ViewStateHolder>					accountManagerProvider;

	/**
	 * Argument 12 of createMapLifecycleController.
	 */
	public final Provider<DelegatingListener>				alertControllerProvider;

	/**
	 * Argument 13 of createMapLifecycleController.
	 */
	public final Provider<BaseMapPresenter>						reportBuilderProvider;

	/**
	 * Argument 14 of createMapLifecycleController.
	 */
	public final Provider<ZoomModel>			gestureListenerProvider;

	/**
	 * Argument 15 of createMapLifecycleController.
	 */
	public final Provider<SelectionState>		zoomControllerProvider;

	/**
	 * Argument 16 of createMapLifecycleController.
	 */
	public final Provider<ToggleableState>		compassControllerProvider;

	/**
	 * Argument 17 of createMapLifecycleController.
	 */
	public final Provider<CompassState>			positionTrackerProvider;

	/**
	 * Argument 18 of createMapLifecycleController.
	 */
	public final Provider<MapLocationModel>			gpsControllerProvider;

	/**
	 * Argument 19 of createMapLifecycleController.
	 */
	public final Provider<PoiLabelUpdater>			searchHistoryProvider;

	/**
	 * Argument 20; TripStoreFactory also consumes a source of this type.
	 */
	public final Provider<SnapCallback>			poiRepositoryProvider;

	/**
	 * Argument 21 of createMapLifecycleController.
	 */
	public final Provider<SnapController>			poiIndexProvider;

	/**
	 * Argument 22 of createMapLifecycleController.
	 */
	public final Provider<ButtonsVisibleState>			routeOverlayProvider;

	/**
	 * Argument 23 of createMapLifecycleController.
	 */
	public final Provider<TouchTimeoutController>			favoritesStoreProvider;

	/**
	 * Argument 24 of createMapLifecycleController.
	 */
	public final Provider<MapHost>	reminderSchedulerProvider;

	/**
	 * Argument 25 of createMapLifecycleController.
	 */
	public final Provider<MapOverlay>	reminderNotifierProvider;

	/**
	 * Argument 26; ReportPolicyFactory needs a source of this same proxy type as its only input.
	 */
	public final Provider<WeakListenerProxy>					preferenceStoreProvider;

	/**
	 * Argument 27 of createMapLifecycleController.
	 */
	public final Provider<DownloadQueue>						downloadQueueProvider;

	/**
	 * Argument 28 of createMapLifecycleController.
	 */
	public final Provider<GpsLocationManager>				downloadManagerProvider;

	/**
	 * Argument 29; ReminderBuilderFactory also takes a source of this type, as its second input.
	 */
	public final Provider<SoundController>						httpClientProvider;

	/**
	 * Argument 30 of createMapLifecycleController.
	 */
	public final Provider<BacklightManagerBase>						analyticsTrackerProvider;

	/**
	 * Argument 31; this is the type TripStoreFactory builds.
	 */
	public final Provider<LocationTracker>		tripStoreProvider;

	/**
	 * Argument 32 of createMapLifecycleController.
	 */
	public final Provider<Marker>					imageLoaderProvider;

	/**
	 * Argument 33 of createMapLifecycleController.
	 */
	public final Provider<FloatingIcon>					appConfigProvider;

	/**
	 * Argument 34 of createMapLifecycleController.
	 */
	public final Provider<TileListener>						voiceGuideProvider;

	/**
	 * Argument 35; GuidanceFactory takes this same type as its last input.
	 */
	public final Provider<TileRefreshListener>			trafficAlertsProvider;

	/**
	 * Argument 36 of createMapLifecycleController.
	 */
	public final Provider<IncidentSource>		incidentSourceProvider;

	/**
	 * Argument 37 of createMapLifecycleController.
	 */
	public final Provider<INavigationModeListener>					searchResultsProvider;

	/**
	 * Argument 38; this is the type ReminderBuilderFactory builds.
	 */
	public final Provider<MapMarker>				reminderBuilderProvider;

	/**
	 * Argument 39; this is the type GuidanceFactory builds.
	 */
	public final Provider<ViewTileSetSource>			routeGuidanceProvider;

	/**
	 * Argument 40; this is the type LocationProviderFactory builds, and GuidanceFactory consumes
	 * it too.
	 */
	public final Provider<SpanCalculator>				locationProviderProvider;

	/**
	 * Argument 41 of createMapLifecycleController.
	 */
	public final Provider<LicenseChecker>					licenseCheckerProvider;

	/**
	 * Argument 42 of createMapLifecycleController.
	 */
	public final Provider<TripProgress>		mapCameraProvider;

	/**
	 * Argument 43 of createMapLifecycleController.
	 */
	public final Provider<DistanceAlertPresenter>					distanceAlertPresenterProvider;

	/**
	 * Argument 44 of createMapLifecycleController.
	 */
	public final Provider<NavigationAlerts>			userProfileProvider;

	/**
	 * Argument 45 of createMapLifecycleController.
	 */
	public final Provider<RoutePresenter>					tripSummaryProvider;

	/**
	 * Argument 46 of createMapLifecycleController.
	 */
	public final Provider<SpeedOverlayTheme>					weatherSourceProvider;

	/**
	 * Argument 47 and the last one; a new dependency appended after it must also be appended to
	 * the constructor and to the call in get().
	 */
	public final Provider<MarkerListener>					bookmarkStoreProvider;

	public MapSessionFactory( AppModule module, Provider<JobExecutor> profileStoreProvider, Provider<Context> contextProvider,
							  Provider<Resources> resourcesProvider, Provider<DefaultPreferences> networkClientProvider,
							  Provider<ServiceMarker> navigationStateProvider, Provider<DrawableFactory> mapEngineProvider,
							  Provider<InitialLocationManager> trafficSourceProvider,
							  Provider<SectionRouteController> tileLoaderProvider, Provider<RouteController> mapLayerProvider,
							  Provider<TileRequestController> markerLayerProvider, Provider<ViewStateHolder> accountManagerProvider,
							  Provider<DelegatingListener> alertControllerProvider,
							  Provider<BaseMapPresenter> reportBuilderProvider,
							  Provider<ZoomModel> gestureListenerProvider,
							  Provider<SelectionState> zoomControllerProvider, Provider<ToggleableState> compassControllerProvider,
							  Provider<CompassState> positionTrackerProvider, Provider<MapLocationModel> gpsControllerProvider,
							  Provider<PoiLabelUpdater> searchHistoryProvider, Provider<SnapCallback> poiRepositoryProvider,
							  Provider<SnapController> poiIndexProvider, Provider<ButtonsVisibleState> routeOverlayProvider,
							  Provider<TouchTimeoutController> favoritesStoreProvider,
							  Provider<MapHost> reminderSchedulerProvider, Provider<MapOverlay> reminderNotifierProvider,
							  Provider<WeakListenerProxy> preferenceStoreProvider, Provider<DownloadQueue> downloadQueueProvider,
							  Provider<GpsLocationManager> downloadManagerProvider, Provider<SoundController> httpClientProvider,
							  Provider<BacklightManagerBase> analyticsTrackerProvider, Provider<LocationTracker> tripStoreProvider,
							  Provider<Marker> imageLoaderProvider, Provider<FloatingIcon> appConfigProvider,
							  Provider<TileListener> voiceGuideProvider, Provider<TileRefreshListener> trafficAlertsProvider,
							  Provider<IncidentSource> incidentSourceProvider, Provider<INavigationModeListener> searchResultsProvider,
							  Provider<MapMarker> reminderBuilderProvider, Provider<ViewTileSetSource> routeGuidanceProvider,
							  Provider<SpanCalculator> locationProviderProvider, Provider<LicenseChecker> licenseCheckerProvider,
							  Provider<TripProgress> mapCameraProvider, Provider<DistanceAlertPresenter> distanceAlertPresenterProvider,
							  Provider<NavigationAlerts> userProfileProvider,
							  Provider<RoutePresenter> tripSummaryProvider,
							  Provider<SpeedOverlayTheme> weatherSourceProvider,
							  Provider<MarkerListener> bookmarkStoreProvider ) {
		// Stores each source without calling it, so constructing this factory obtains no
		// dependency; the parameter order matches both the field order and the argument order in
		// get().
		this.module = module;
		this.profileStoreProvider = profileStoreProvider;
		this.contextProvider = contextProvider;
		this.resourcesProvider = resourcesProvider;
		this.networkClientProvider = networkClientProvider;
		this.navigationStateProvider = navigationStateProvider;
		this.mapEngineProvider = mapEngineProvider;
		this.trafficSourceProvider = trafficSourceProvider;
		this.tileLoaderProvider = tileLoaderProvider;
		this.mapLayerProvider = mapLayerProvider;
		this.markerLayerProvider = markerLayerProvider;
		this.accountManagerProvider = accountManagerProvider;
		this.alertControllerProvider = alertControllerProvider;
		this.reportBuilderProvider = reportBuilderProvider;
		this.gestureListenerProvider = gestureListenerProvider;
		this.zoomControllerProvider = zoomControllerProvider;
		this.compassControllerProvider = compassControllerProvider;
		this.positionTrackerProvider = positionTrackerProvider;
		this.gpsControllerProvider = gpsControllerProvider;
		this.searchHistoryProvider = searchHistoryProvider;
		this.poiRepositoryProvider = poiRepositoryProvider;
		this.poiIndexProvider = poiIndexProvider;
		this.routeOverlayProvider = routeOverlayProvider;
		this.favoritesStoreProvider = favoritesStoreProvider;
		this.reminderSchedulerProvider = reminderSchedulerProvider;
		this.reminderNotifierProvider = reminderNotifierProvider;
		this.preferenceStoreProvider = preferenceStoreProvider;
		this.downloadQueueProvider = downloadQueueProvider;
		this.downloadManagerProvider = downloadManagerProvider;
		this.httpClientProvider = httpClientProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		this.tripStoreProvider = tripStoreProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appConfigProvider = appConfigProvider;
		this.voiceGuideProvider = voiceGuideProvider;
		this.trafficAlertsProvider = trafficAlertsProvider;
		this.incidentSourceProvider = incidentSourceProvider;
		this.searchResultsProvider = searchResultsProvider;
		this.reminderBuilderProvider = reminderBuilderProvider;
		this.routeGuidanceProvider = routeGuidanceProvider;
		this.locationProviderProvider = locationProviderProvider;
		this.licenseCheckerProvider = licenseCheckerProvider;
		this.mapCameraProvider = mapCameraProvider;
		this.distanceAlertPresenterProvider = distanceAlertPresenterProvider;
		this.userProfileProvider = userProfileProvider;
		this.tripSummaryProvider = tripSummaryProvider;
		this.weatherSourceProvider = weatherSourceProvider;
		this.bookmarkStoreProvider = bookmarkStoreProvider;
	}

	@Override
	public Object get() {
		// Every source's get() runs on each call, left to right in argument order. Any side
		// effects of obtaining a dependency happen in that order. The argument list must line up
		// one to one with createMapLifecycleController's parameters.
		MapScreen controller = module.createMapLifecycleController( profileStoreProvider.get(), contextProvider.get(),
				resourcesProvider.get(), networkClientProvider.get(), navigationStateProvider.get(), mapEngineProvider.get(),
				trafficSourceProvider.get(), tileLoaderProvider.get(), mapLayerProvider.get(), markerLayerProvider.get(),
				accountManagerProvider.get(), alertControllerProvider.get(), reportBuilderProvider.get(),
				gestureListenerProvider.get(), zoomControllerProvider.get(), compassControllerProvider.get(), positionTrackerProvider.get(),
				gpsControllerProvider.get(), searchHistoryProvider.get(), poiRepositoryProvider.get(), poiIndexProvider.get(),
				routeOverlayProvider.get(), favoritesStoreProvider.get(), reminderSchedulerProvider.get(),
				reminderNotifierProvider.get(), preferenceStoreProvider.get(), downloadQueueProvider.get(),
				downloadManagerProvider.get(), httpClientProvider.get(), analyticsTrackerProvider.get(),
				tripStoreProvider.get(), imageLoaderProvider.get(), appConfigProvider.get(), voiceGuideProvider.get(),
				trafficAlertsProvider.get(), incidentSourceProvider.get(), searchResultsProvider.get(),
				reminderBuilderProvider.get(), routeGuidanceProvider.get(), locationProviderProvider.get(),
				licenseCheckerProvider.get(), mapCameraProvider.get(), distanceAlertPresenterProvider.get(),
				userProfileProvider.get(), tripSummaryProvider.get(), weatherSourceProvider.get(), bookmarkStoreProvider.get() );
		// Rejects a null MapScreen with Dagger's NullPointerException. By this point every source
		// has already been read, so their side effects have happened even when this check fails.
		Preconditions.checkNotNull( controller, "Cannot return null from a non-@Nullable @Provides method" );
		return controller;
	}

}
