/*
 * Abstract map presenter that keeps the injected models and controllers and switches the map
 * between follow mode and free browsing. Many methods cast this to MapPresenter and read its
 * renderBuffer, mapViewState and related fields, so any subclass other than MapPresenter fails
 * with a ClassCastException. A user-interaction lock lives in delayMs and lockedUntilMillis:
 * extendDelay opens or restarts it, updateZoom slides it forward while it is active, and
 * isZoomAllowed refuses zoom until it expires. Connection state changes go to the overlay that
 * createWorkTask installs as workListener, and that overlay's updates also reach the render
 * buffer.
 */
package app.map.render;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import app.ui2.PoiLabelUpdater;
import app.ui2.TouchTimeoutController;
import app.map.anchor.AnchorPosition;
import app.map.panel.BasePresenter;
import app.map.panel.ButtonsVisibleState;
import app.map.panel.CompassState;
import app.map.panel.ConnectionStatusOverlay;
import app.map.panel.MapLocationModel;
import app.map.panel.Observable;
import app.map.panel.PresenterListener;
import app.map.panel.SelectionState;
import app.map.panel.ToggleableState;
import app.map.panel.ViewHolderBase;
import app.map.zoom.ZoomModel;
import app.model2.FavoriteLocation;
import app.planner.listener.BaseListener;
import app.route.snap.SnapResult;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.di.ConnectionListener;
import app.core.service.NavigationController;
import app.core.service.ServiceCallback;
import app.data.RoutePlanner;
import app.log.RemoteLogger;
import app.tiles.ViewVisibility;

import java.util.List;

/**
 * BaseMapPresenter - bazowy presenter dla mapy
 *
 * Odpowiedzialność:
 * - Koordynacja między View a modelami (MVP pattern)
 * - Zarządzanie gestami i kontrolerami
 * - Integracja z renderingiem mapy
 */
public abstract class BaseMapPresenter implements BaseListener, MapRenderCallbacks, ConnectionListener, ServiceCallback, MapPresenterMarker {

    public final Context context;
    public final ZoomModel zoomController;
    public final DefaultPreferences settings;
    public final SelectionState mapLayers;
    public final ToggleableState mapState;
    public final CompassState routeController;
    public final MapLocationModel contextMenuModel;
    public final PoiLabelUpdater contextMenuController;
    public final ViewBinderFactory gestureController;
    public final MapViewListener listener;
    public final ButtonsVisibleState buttonsHidingModel;
    public final TouchTimeoutController buttonsHidingController;

    /**
     * Route re-shown by initialize and by setFollowMode when follow mode turns on; while it is
     * null both skip showRoute.
     */
    public SnapResult currentRoute;
    /**
     * Length of the current interaction lock in milliseconds; extendDelay only raises it, up to
     * 45000, and entering follow mode resets it to 0.
     */
    public volatile long delayMs;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock before which isZoomAllowed returns false
     * and updateZoom keeps pushing the lock forward.
     */
    public volatile long lockedUntilMillis;
    /**
     * Receives the connection states passed to onStateChanged; createWorkTask replaces it, and
     * while it is null the states are dropped.
     */
    public volatile ConnectionListener workListener;
    public volatile boolean hidden;
    /**
     * True while the map shows search results; the 3D view stays off then.
     */
    public boolean searchMode;

    /**
     * Konstruktor z Dependency Injection
     *
     * @param context Context Androida
     * @param settings Preferencje
     * @param mapLayers Stan map layers
     * @param zoomController Model zoom
     * @param mapState Stan mapy
     * @param routeController Model routingu
     * @param contextMenuModel Model pozycji menu kontekstowego
     * @param contextMenuController Kontroler menu kontekstowego
     * @param gestureController Fabryka binderów
     * @param listener Callback listener
     * @param buttonsHidingModel Model ukrywania przycisków
     * @param buttonsHidingController Kontroler ukrywania przycisków
     */
    public BaseMapPresenter(
            Context context,
            DefaultPreferences settings,
            SelectionState mapLayers,
            ZoomModel zoomController,
            ToggleableState mapState,
            CompassState routeController,
            MapLocationModel contextMenuModel,
            PoiLabelUpdater contextMenuController,
            ViewBinderFactory gestureController,
            MapViewListener listener,
            ButtonsVisibleState buttonsHidingModel,
            TouchTimeoutController buttonsHidingController) {

        // Only stores the collaborators; no view or render state is touched until initialize runs.
        this.context = context;
        this.zoomController = zoomController;
        this.settings = settings;
        this.mapLayers = mapLayers;
        this.mapState = mapState;
        this.routeController = routeController;
        this.contextMenuModel = contextMenuModel;
        this.contextMenuController = contextMenuController;
        this.gestureController = gestureController;
        this.listener = listener;
        this.buttonsHidingModel = buttonsHidingModel;
        this.buttonsHidingController = buttonsHidingController;
    }

    /**
     * Inicjalizacja presenter'a
     *
     * @param mapView Widok GL mapy
     * @param cover Pokrywa
     */
    public void initialize(View mapView, View cover) {
        MapLocationModel contextMenuModel = this.contextMenuModel;
        PoiLabelUpdater contextMenuController = this.contextMenuController;
        TouchTimeoutController buttonsHidingController = this.buttonsHidingController;
        ButtonsVisibleState buttonsHidingModel = this.buttonsHidingModel;
        // The cast makes initialize usable only from a MapPresenter, whose fields are read below.
        MapPresenter presenter = (MapPresenter) this;
        // Stays null unless the show-my-points preference is on, in which case setFavorites
        // receives null.
        List<FavoriteLocation> userLocations = null;

        // Ustaw pokrycie
        ((ViewVisibility) presenter.coverVisibility).view = cover;

        // Inicjalizuj kontroler ukrywania przycisków
        presenter.hidingController = new ButtonsHidingController(
                contextMenuModel,
                contextMenuController,
                buttonsHidingController,
                buttonsHidingModel);

        RemoteLogger.Category category = RemoteLogger.Category.OGL;
        Object[] logArgs = new Object[2];
        logArgs[0] = mapView;
        MapPresenter.MapViewState viewState = presenter.mapViewState;
        logArgs[1] = viewState != null && viewState.view == mapView && !viewState.isDestroyed();

        MapRenderBuffer renderBuffer = presenter.renderBuffer;
        if (presenter.settings.getBoolean(PrefKey.MAP_SHOW_MY_POINTS)) {
            // Waypoints come from the navigation service's data store, so service must already be
            // a NavigationController here.
            RoutePlanner userLocationsManager = ((NavigationController) presenter.service).dataStore.userLocations;
            userLocations = userLocationsManager.getWaypoints();
        }
        renderBuffer.setFavorites(userLocations);

        // Restores a route that was set before the view existed: the completed length is taken
        // from the route distance, then the route is shown as persistent only when follow mode is
        // on.
        if (currentRoute != null) {
             ToggleableState mapState = this.mapState;
             boolean isExpanded = mapState != null && mapState.expanded;
             float progress = (float) currentRoute.distance;
             presenter.renderBuffer.setCompletedRouteLength(progress);
             showRoute(currentRoute, isExpanded);
        }
    }

    /**
     * Ustaw tryb follow mode
     *
     * @param enabled true, aby włączyć follow mode
     */
    public void setFollowMode(boolean enabled) {
        // Acts only when the requested mode differs, because toggle() flips the state; a repeated
        // call with the same value does nothing.
        if (mapState.expanded != enabled) {
            mapState.toggle();

            if (enabled) {
                SnapResult route = currentRoute;
                if (route != null) {
                    showRoute(route, enabled);
                }

                // Entering follow mode drops any user-set zoom, moves the anchor low on the screen
                // and zeroes delayMs. lockedUntilMillis is left as is, so an earlier lock still
                // blocks isZoomAllowed until it runs out.
                zoomController.clearExplicitValue();
                setAnchor(AnchorPosition.BOTTOM_UPPER);
                delayMs = 0;
            } else {
                // Leaving follow mode locks for at least 7000 ms. With delayMs 0 it becomes 7000;
                // with delayMs 20000 it stays 20000, and the lock restarts from now.
                extendDelay(7000);

                // Pins the current zoom as an explicit value so the zoom level holds once tracking
                // stops.
                if (!zoomController.isExplicitMode()) {
                    ZoomModel mapZoom = zoomController;
                    mapZoom.setExplicitValue(mapZoom.getValue(), true);
                }

                setAnchor(AnchorPosition.CENTER);
            }

            // The look-at camera runs only in follow mode with the 3D view preference on; leaving
            // follow mode turns it off.
            boolean lookAtEnabled = enabled && settings.getBoolean(PrefKey._3D_VIEW);
            ((MapPresenter) this).renderBuffer.setLookAtEnabled(lookAtEnabled);
        }
    }

    /**
     * Obsługa skalowania mapy (zoom gesture)
     *
     * @param scale Wartość skali zoom
     */
    public void onScale(float scale) {
        MapPresenter presenter = (MapPresenter) this;
        // Skip while a scale gesture on an attached map view is in progress
        if (presenter.mapViewState == null
                || !((MapGestureDetector) presenter.mapGestureDetector).scaleGestureDetector.isInProgress()) {
            // The gesture scale goes straight to the renderer as the camera viewing distance, with
            // no clamping here.
            presenter.renderBuffer.setCameraViewingDistance(scale);
        }
    }

    /**
     * Obsługa resetowania zoomu
     */
    public void onZoomReset() {
        // Leaving follow mode first sets delayMs, then the lock grows by 0.5%. From follow mode
        // delayMs is 7000, so this makes 7035. If follow mode was already off and delayMs is 0,
        // the lock stays 0 and ends immediately.
        setFollowMode(false);
        zoomController.enableTracking();
        extendDelay((long) (delayMs * 1.005));
    }

    /**
     * Computes the zoom step; in auto mode it turns follow mode back on. While a lock is active,
     * each call restarts it from now with the same length. Example: delayMs 7000 and 3000 ms left,
     * so the lock moves to now plus 7000.
     */
    public float updateZoom() {
        ZoomModel.ZoomStep zoomState = zoomController.computeZoomState();
        if (zoomState.autoMode) {
            setFollowMode(true);
        }
        if (SystemClock.elapsedRealtime() < lockedUntilMillis) {
            extendDelay(delayMs);
        }
        return zoomState.zoomValue;
    }

    /**
     * Sprawdza, czy zoom jest dozwolony
     *
     * @param zoomValue Wartość zoom
     * @return true, jeśli zoom jest dozwolony
     */
    public boolean isZoomAllowed(float zoomValue) {
        // Rejects NaN, values of 20 or less, and any call made before the interaction lock
        // expires.
        return !Float.isNaN(zoomValue)
                && zoomValue > 20
                && android.os.SystemClock.elapsedRealtime() > lockedUntilMillis;
    }

    /**
     * Leaves follow mode, then clears the look-at target so the camera stops aiming at a point.
     */
    public final void resetCamera() {
        setFollowMode(false);
        ((MapPresenter) this).renderBuffer.lookAt(null, 0.0F);
    }

    public final void extendDelay(long additionalDelay) {
        // Never shortens the lock and caps it at 45000. With delayMs 5000, extendDelay(60000)
        // gives 45000 and extendDelay(3000) keeps 5000; in both cases the deadline becomes now
        // plus the new delayMs.
        this.delayMs = Math.max(Math.min(additionalDelay, 45000), this.delayMs);
        this.lockedUntilMillis = android.os.SystemClock.elapsedRealtime() + this.delayMs;
    }

    @Override
    public final void onStateChanged(final ConnectionListener.ConnectionState connectionState) {
        // Read once into a local, so a concurrent replacement of the volatile field cannot make
        // the null check and the call see different listeners.
        ConnectionListener connectionListener = this.workListener;
        if (connectionListener != null) {
            connectionListener.onStateChanged(connectionState);
        }
    }

    public final BasePresenter<ConnectionStatusOverlay> createWorkTask(
            final Handler handler,
            final PresenterListener presenterListener) {

        final ConnectionStatusOverlay connectionStatusOverlay =
                new ConnectionStatusOverlay(handler);

        // Each call replaces the previous listener, so only the newest overlay gets connection
        // changes.
        this.workListener = connectionStatusOverlay;

        // Each bound view gets a subscription that feeds overlay updates both to the render buffer
        // and to a data callback built for that view.
        return new ViewHolderBase<ConnectionStatusOverlay>(handler, presenterListener, connectionStatusOverlay, this.gestureController.getViewType()) {

            @Override
            public BasePresenter<ConnectionStatusOverlay>.Subscription createBinder(final View view) {
                BaseMapPresenter presenter = BaseMapPresenter.this;
                // The data callback is created once per bound view, with the presenter's overlay
                // state, and reused for every update.
                final DataCallback dataCallback = presenter.gestureController.createBinder(view, ((MapPresenter) presenter).overlayState);

                return new Subscription() {
                    @Override
                    public void update(final ConnectionStatusOverlay observable) {
                        ConnectionStatusOverlay overlayModel = observable;
                        MapPresenter mapPresenter = (MapPresenter) BaseMapPresenter.this;
                        MapRenderBuffer renderBuffer = mapPresenter.renderBuffer;
                        ConnectionListener.ConnectionState workType = overlayModel.getConnectionState();
                        // The render buffer gets the new connection state before the view's
                        // callback sees the overlay.
                        renderBuffer.setWorkType(workType);
                        dataCallback.onData(overlayModel);
                    }
                };
            }
        };
    }

    /**
     * Ustawia centrowanie mapy
     */
    public void setCentered(boolean centered) {
        // Not centered uses BOTTOM_LOWER, unlike follow mode, which uses BOTTOM_UPPER.
        setAnchor(centered ? AnchorPosition.CENTER : AnchorPosition.BOTTOM_LOWER);
    }

    /**
     * Called by initialize and setFollowMode with persistent set to the follow-mode state.
     */
    public abstract void showRoute(SnapResult snapResult, boolean persistent);

    /**
     * Called by setFollowMode and setCentered to move the map anchor.
     */
    public abstract void setAnchor(AnchorPosition anchorPosition);

    /**
     * Returns true in the base class; the method is not final, so subclasses may override it.
     */
    public boolean isEnabled() {
        return true;
    }
}
