/*
 * Dagger factory that builds a MapActivityController from the module and thirty-one providers. The
 * providers cover preferences, location and GPS sources, permission checks, route and tile
 * listeners, speed overlay parts, panel presenters, and search and marker hooks. Nothing is
 * resolved at construction. Each get() fetches every dependency in a fixed order and hands them
 * all to the module's createMapPresenter, whose result is null-checked and returned. Apart from
 * these final references the factory keeps no state.
 */
package app.map.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.backlight.DaytimeAware;
import app.data.DataSource;
import app.data.LocationLookup;
import app.gps.CurrentLocationSupplier;
import app.gps.GpsSource;
import app.graphics.Styleable;
import g.a.b.b.interfaces.v1.Tag;
import app.map.mvvm.MapAction;
import app.map.mvvm.MapActivityController;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.TripProgress;
import app.map.speed.contract.SpeedOverlayFormatter;
import app.map.speed.contract.SpeedOverlayHost;
import app.map.speed.contract.SpeedOverlayLayout;
import app.map.speed.contract.SpeedOverlayListener;
import app.map.speed.contract.SpeedOverlayPresenter;
import app.map.tiles.request.RouteController;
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
import app.util.ViewUtils;
import app.belvanor.BelvaNorControllerApi;

public final class MainScreenFactory implements Factory<MapActivityController> {
    /**
     * The module does the actual assembly; this factory only gathers the arguments for
     * createMapPresenter.
     */
    public final MapModule module;
    /**
     * Each field below is a Provider, not an instance. A dependency is therefore fetched at the
     * moment get() runs, and it can differ between calls depending on how its provider is scoped.
     */
    public final Provider<MapAction> mapAction;
    public final Provider<Context> context;
    public final Provider<SpeedOverlayListener> speedOverlayListener;
    public final Provider<DefaultPreferences> defaultPreferences;
    public final Provider<CurrentLocationSupplier> currentLocationSupplier;
    public final Provider<PermissionChecker> permissionChecker;
    public final Provider<SpeedOverlayFormatter> speedOverlayFormatter;
    public final Provider<RouteRefresher> routeRefresher;
    public final Provider<TileRequestListener2> tileRequestListener;
    public final Provider<DataSource> dataSource;
    public final Provider<GpsSource> gpsSource;
    public final Provider<ReportSender> reportSender;
    public final Provider<DaytimeAware> daytimeAware;
    public final Provider<Marker> marker;
    public final Provider<SpeedOverlayHost> speedOverlayHost;
    public final Provider<LocationLookup> locationLookup;
    public final Provider<Styleable> styleable;
    public final Provider<InitialLocationManager> initialLocationManager;
    public final Provider<SearchMarker> searchRequester;
    public final Provider<HintsDataSource> hintsDataSource;
    public final Provider<SpeedOverlayLayout> speedOverlayLayout;
    public final Provider<BelvaNorControllerApi> belvaNorControllerApi;
    public final Provider<RadarConfirmationPresenter> radarConfirmationPresenter;
    public final Provider<DistanceAlertPresenter> distanceAlertPresenter;
    public final Provider<TripProgress> tripProgress;
    public final Provider<RouteController> routeController;
    public final Provider<TileRefreshListener> tileRefreshListener;
    /**
     * This type is written with its full package name because app.map.di.interfaces is not
     * imported in this file.
     */
    public final Provider<app.map.di.interfaces.PlaceDetailsVisibilityChangeListener> mapMarker;
    public final Provider<Tag> tag;
    public final Provider<SpeedOverlayPresenter> speedOverlayPresenter;
    public final Provider<MarkerListener> markerListener;

    /**
     * The constructor only stores references. No provider is called here, so building the factory
     * triggers no dependency's creation and cannot fail because one of them is not ready.
     */
    public MainScreenFactory(MapModule module, Provider<MapAction> mapAction,
                             Provider<Context> context, Provider<SpeedOverlayListener> speedOverlayListener,
                             Provider<DefaultPreferences> defaultPreferences,
                             Provider<CurrentLocationSupplier> currentLocationSupplier,
                             Provider<PermissionChecker> permissionChecker,
                             Provider<SpeedOverlayFormatter> speedOverlayFormatter,
                             Provider<RouteRefresher> routeRefresher,
                             Provider<TileRequestListener2> tileRequestListener,
                             Provider<DataSource> dataSource,
                             Provider<GpsSource> gpsSource,
                             Provider<ReportSender> reportSender,
                             Provider<DaytimeAware> daytimeAware,
                             Provider<Marker> marker,
                             Provider<SpeedOverlayHost> speedOverlayHost,
                             Provider<LocationLookup> locationLookup,
                             Provider<Styleable> styleable,
                             Provider<InitialLocationManager> initialLocationManager,
                             Provider<SearchMarker> searchRequester,
                             Provider<HintsDataSource> hintsDataSource,
                             Provider<SpeedOverlayLayout> speedOverlayLayout,
                             Provider<BelvaNorControllerApi> belvaNorControllerApi,
                             Provider<RadarConfirmationPresenter> radarConfirmationPresenter,
                             Provider<DistanceAlertPresenter> distanceAlertPresenter,
                             Provider<TripProgress> tripProgress,
                             Provider<RouteController> routeController,
                             Provider<TileRefreshListener> tileRefreshListener,
                             Provider<app.map.di.interfaces.PlaceDetailsVisibilityChangeListener> mapMarker,
                             Provider<Tag> tag,
                             Provider<SpeedOverlayPresenter> speedOverlayPresenter,
                             Provider<MarkerListener> markerListener) {
        // All 32 assignments are plain copies and nulls are not rejected. A null provider would
        // only surface as a NullPointerException when get() calls it.
        this.module = module;
        this.mapAction = mapAction;
        this.context = context;
        this.speedOverlayListener = speedOverlayListener;
        this.defaultPreferences = defaultPreferences;
        this.currentLocationSupplier = currentLocationSupplier;
        this.permissionChecker = permissionChecker;
        this.speedOverlayFormatter = speedOverlayFormatter;
        this.routeRefresher = routeRefresher;
        this.tileRequestListener = tileRequestListener;
        this.dataSource = dataSource;
        this.gpsSource = gpsSource;
        this.reportSender = reportSender;
        this.daytimeAware = daytimeAware;
        this.marker = marker;
        this.speedOverlayHost = speedOverlayHost;
        this.locationLookup = locationLookup;
        this.styleable = styleable;
        this.initialLocationManager = initialLocationManager;
        this.searchRequester = searchRequester;
        this.hintsDataSource = hintsDataSource;
        this.speedOverlayLayout = speedOverlayLayout;
        this.belvaNorControllerApi = belvaNorControllerApi;
        this.radarConfirmationPresenter = radarConfirmationPresenter;
        this.distanceAlertPresenter = distanceAlertPresenter;
        this.tripProgress = tripProgress;
        this.routeController = routeController;
        this.tileRefreshListener = tileRefreshListener;
        this.mapMarker = mapMarker;
        this.tag = tag;
        this.speedOverlayPresenter = speedOverlayPresenter;
        // Every field is final, so the set of providers cannot change after construction.
        this.markerListener = markerListener;
    }

    /**
     * A new argument set is built on every call, and no controller is cached in this class, so
     * repeat calls reach createMapPresenter again.
     */
    @Override
    public MapActivityController get() {
        // Java evaluates these arguments left to right, so mapAction is resolved first and
        // markerListener last. If one provider throws, the providers after it are never called and
        // createMapPresenter is not reached. Argument positions must follow createMapPresenter's
        // parameter list. Adding a dependency therefore needs a field, a constructor parameter and
        // an argument in the matching position.
        MapActivityController instance = module.createMapPresenter(
                mapAction.get(),
                context.get(),
                speedOverlayListener.get(),
                defaultPreferences.get(),
                currentLocationSupplier.get(),
                permissionChecker.get(),
                speedOverlayFormatter.get(),
                routeRefresher.get(),
                tileRequestListener.get(),
                dataSource.get(),
                gpsSource.get(),
                reportSender.get(),
                daytimeAware.get(),
                marker.get(),
                speedOverlayHost.get(),
                locationLookup.get(),
                styleable.get(),
                initialLocationManager.get(),
                searchRequester.get(),
                hintsDataSource.get(),
                speedOverlayLayout.get(),
                belvaNorControllerApi.get(),
                radarConfirmationPresenter.get(),
                distanceAlertPresenter.get(),
                tripProgress.get(),
                routeController.get(),
                tileRefreshListener.get(),
                mapMarker.get(),
                tag.get(),
                speedOverlayPresenter.get(),
                markerListener.get());
        // This checks only the module's result; the 31 resolved dependencies are passed to the
        // module without a check.
        ViewUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

}
