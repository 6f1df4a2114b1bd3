package app.map.render;

import android.content.Context;
import android.view.View;

import app.core.service.BaseMarker;
import app.map.panel.ButtonsVisibleState;
import app.map.panel.CompassState;
import app.map.panel.MapLocationModel;
import app.map.panel.SelectionState;
import app.map.panel.ToggleableState;
import app.map.render.listener.MapEventTag;
import app.map.render.listener.RenderListenerTag;
import app.map.zoom.ZoomModel;
import app.preferences.DefaultPreferences;
import app.tiles.radial.provider.MapCover;
import app.ui2.PoiLabelUpdater;
import app.ui2.TouchTimeoutController;

import com.welrira.ui.view.CustomImageView;

/**
 * The map presenter that owns the map view: it keeps the render buffer that the view draws from,
 * the state of the view it made last and the parts that the panels and gestures read.
 */
public abstract class MapPresenter extends BaseMapPresenter {

    /**
     * The view made by createView; destroyed once the view leaves its window.
     */
    public static class MapViewState {
        public final View view;
        public volatile boolean destroyed;

        public MapViewState(View view) {
            this.view = view;
        }

        public boolean isDestroyed() {
            return destroyed;
        }
    }

    public final BaseMarker service;
    public final MapCover coverVisibility;
    public final MapEventTag mapGestureDetector;
    public final RenderListenerTag renderingStateNotifier;
    public final MapViewDependencies glSurfaceViewFactory;
    public final MapRenderBuffer renderBuffer;
    /**
     * Handed to the views whose screen bounds the map keeps clear; set by the subclass.
     */
    public CustomImageView.LayoutChangeListener overlayState;
    public ButtonsHidingController hidingController;
    public volatile MapViewState mapViewState;
    /**
     * Height over width of the map view; 1 until the view is laid out.
     */
    public float aspectRatio = 1.0F;
    /**
     * Pauses and resumes the GL map view with the screen that shows it.
     */
    public final app.map.di.MapScreen lifecycle = new app.map.di.MapScreen() {
        @Override
        public void attach(app.guidance.alerts.GuidanceEvent guidanceEvent) {
        }

        @Override
        public void destroy() {
            MapViewState state = mapViewState;
            if (state != null) {
                state.destroyed = true;
            }
        }

        @Override
        public void pause() {
            View view = getMapView();
            if (view instanceof android.opengl.GLSurfaceView) {
                ((android.opengl.GLSurfaceView) view).onPause();
            }
            ((RenderController) glSurfaceViewFactory.renderingStateNotifier).onMapActivityPaused();
        }

        @Override
        public void resume() {
            View view = getMapView();
            if (view instanceof android.opengl.GLSurfaceView) {
                ((android.opengl.GLSurfaceView) view).onResume();
            }
            ((RenderController) glSurfaceViewFactory.renderingStateNotifier).onMapActivityResumed();
        }
    };

    public MapPresenter(
            Context context,
            DefaultPreferences settings,
            BaseMarker service,
            SelectionState mapLayers,
            ZoomModel zoomController,
            ToggleableState mapState,
            CompassState routeController,
            MapLocationModel contextMenuModel,
            PoiLabelUpdater contextMenuController,
            ViewBinderFactory gestureController,
            MapViewListener listener,
            ButtonsVisibleState buttonsHidingModel,
            TouchTimeoutController buttonsHidingController,
            MapCover coverVisibility,
            MapEventTag mapGestureDetector,
            RenderListenerTag renderingStateNotifier,
            MapViewDependencies glSurfaceViewFactory,
            MapRenderBuffer renderBuffer) {

        super(context, settings, mapLayers, zoomController, mapState, routeController, contextMenuModel,
                contextMenuController, gestureController, listener, buttonsHidingModel, buttonsHidingController);
        this.service = service;
        this.coverVisibility = coverVisibility;
        this.mapGestureDetector = mapGestureDetector;
        this.renderingStateNotifier = renderingStateNotifier;
        this.glSurfaceViewFactory = glSurfaceViewFactory;
        this.renderBuffer = renderBuffer;
    }

    /**
     * The map view made last, or null when none was made or it has been destroyed.
     */
    public View getMapView() {
        MapViewState state = this.mapViewState;
        return state != null && !state.isDestroyed() ? state.view : null;
    }

    /**
     * Makes a new map view drawing from the render buffer; the cover stays shown until the first
     * frame is drawn.
     */
    public abstract View createView(Context context, View cover, TwoFloatCallback callback);
}
