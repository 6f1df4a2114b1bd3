package app.map.render;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.core.service.BaseMarker;
import app.core.service.DayTimeManager;
import app.crash.ReporterProvider;
import app.crash.UncaughtExceptionReporter;
import app.filters.FilterSet;
import app.geo2.Coordinate;
import app.geo2.Shape;
import app.graphics.DrawableFactory;
import app.graphics.Styleable;
import app.map.anchor.AnchorPosition;
import app.map.draw.ActivePoint;
import app.map.mvvm.MapActivityController;
import app.map.panel.ButtonsVisibleState;
import app.map.panel.CompassState;
import app.map.panel.EtaModel;
import app.map.panel.MapLocationModel;
import app.map.panel.SelectionState;
import app.map.panel.ToggleableState;
import app.map.render.listener.ExtendedMapListener;
import app.map.render.listener.GestureListener;
import app.map.render.listener.MapEventTag;
import app.map.render.listener.RenderListenerTag;
import app.map.tiles.request.RouteRefresher;
import app.map.tiles.request.RouteTileCallback;
import app.map.tiles.request.sets.TileSetDescriptor;
import app.map.tiles.request.sets.TileSetFlag;
import app.map.zoom.ZoomModel;
import app.preferences.DefaultPreferences;
import app.render.MapCamera;
import app.render.MapRenderer;
import app.render.RotatedHaze;
import app.render.TextureCache;
import app.render.Tile;
import app.route.snap.SnapResult;
import app.map.overlay.ExponentialStyle;
import app.map.tiles.request.TileCache;
import app.tiles.MapTileSource;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TileVariantProvider;
import app.tiles.radial.provider.TilesInViewSelector;
import app.tiles.radial.provider.MapCover;
import app.tiles.radial.provider.PlaceFilter;
import app.ui2.PoiLabelUpdater;
import app.ui2.RouteHolder;
import app.ui2.TouchTimeoutController;
import app.util.WeakSet;
import g.a.tf.model.binary.TileIdentifier;

import com.welrira.ui.view.CustomImageView;

import java.util.HashMap;
import java.util.LinkedHashSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The map presenter that the injection graph builds: it makes the GL map view, turns the
 * gestures that reach it into camera moves, and feeds the render buffer the route and the
 * anchor.
 */
public class MapOverlay extends MapPresenter implements GestureListener, RouteRefresher {

    /**
     * One made map view: the surface that takes the GL events, and the callback that the render
     * controller hands to the renderer while rendering is on.
     */
    public static final class OverlayBounds extends MapViewState implements app.map.render.listener.MapViewListener {
        public final GLSurfaceView renderBuffer;
        public final MapOverlay owner;
        /**
         * Asks for the next frame; while the renderer holds it, each frame asks for the next one.
         */
        public final Runnable callback;

        public OverlayBounds(MapOverlay owner, GLSurfaceView surfaceView) {
            super(surfaceView);
            this.owner = owner;
            this.renderBuffer = surfaceView;
            this.callback = new Runnable() {
                @Override
                public void run() {
                    renderBuffer.requestRender();
                }
            };
        }
    }

    /**
     * The on-screen rect of a view laid over the map; the renderer keeps its indicator out of it.
     */
    public final class Placement {
        public final Rect anchorRect = new Rect();

        public void update() {
            Rect region = new Rect(anchorRect);
            View mapView = getMapView();
            if (mapView != null) {
                // The rect comes in screen coordinates; the renderer wants it in the map view's.
                int[] location = new int[2];
                mapView.getLocationOnScreen(location);
                region.offset(-location[0], -location[1]);
            }
            renderBuffer.setIndicatorRegion(region);
        }
    }

    /**
     * Handed to the overlaid views so that their bounds reach this overlay's placement.
     */
    public static final class LayoutListener implements CustomImageView.LayoutChangeListener {
        public final MapOverlay overlay;

        public LayoutListener(MapOverlay overlay) {
            this.overlay = overlay;
        }
    }

    public final MapCamera camera;
    public final MapRenderer renderer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EtaModel speedView = new EtaModel();
    public final WeakSet<MapActivityController> controllers = new WeakSet<MapActivityController>();
    public final Placement placement = new Placement();
    public volatile OverlayBounds bounds;
    /**
     * The camera distance after the last zoom gesture, in units of 2 km.
     */
    public volatile float scaleDelta;
    /**
     * Hears when the map view is suspended and resumed.
     */
    public TileSetDescriptor owner;
    public final RotatedHaze mapViewBounds;
    public final PlaceFilter tileVariantProvider;
    /**
     * Hears from each frame which tiles are in view, and asks the server for them.
     */
    public final TilesInViewSelector tilesInViewSelector;
    /**
     * Hands the renderer's error reporter the screen that shows the map, which reports the errors.
     */
    public final ReporterProvider crashReporterProvider;

    public MapOverlay(Context context, DefaultPreferences preferences, DrawableFactory imageCache, BaseMarker mapSupport,
                      Styleable resourceIdProvider, RouteTileCallback mapSource, SelectionState messageModel,
                      ZoomModel zoomModel, ToggleableState trackingModel, CompassState compassModel,
                      MapLocationModel contextMenuModel, PoiLabelUpdater contextMenuController,
                      ViewBinderFactory binderFactory, MapViewListener activePointWatcher,
                      ButtonsVisibleState buttonsHidingModel, TouchTimeoutController buttonsHidingController,
                      app.map.listeners.MapOverlay routeTapSwitcher, ReporterProvider crashReporterProvider,
                      MapCamera camera, DayTimeManager dayNightTimeManager, MapCover mapCover,
                      ExtendedMapListener displayDensityDpi, FilterSet warningFilter, TileSetFlag tileIdsForOpenGl,
                      MapTileSource mapTileSource, Shape expirableFilter, PlaceFilter tileVariantProvider,
                      RotatedHaze mapViewBounds, MapEventTag mapGestureDetector,
                      RenderListenerTag renderingStateNotifier, MapViewDependencies glSurfaceViewFactory,
                      MapRenderBuffer bufferingMapRenderer, TilesInViewSelector tilesInViewSelector,
                      app.di.CompositeRouteSource styles) {
        super(context, preferences, mapSupport, messageModel, zoomModel, trackingModel, compassModel, contextMenuModel,
                contextMenuController, binderFactory, activePointWatcher, buttonsHidingModel, buttonsHidingController,
                mapCover, mapGestureDetector, renderingStateNotifier, glSurfaceViewFactory, bufferingMapRenderer);
        this.camera = camera;
        this.mapViewBounds = mapViewBounds;
        this.tileVariantProvider = tileVariantProvider;
        this.tilesInViewSelector = tilesInViewSelector;
        this.crashReporterProvider = crashReporterProvider;
        this.renderer = new MapRenderer(camera, resourceIdProvider, new ExponentialStyle(styles), warningFilter,
                new HashMap<TileIdentifier, Tile>(), null, new TextureCache(context, displayDensityDpi), context.getResources());
        this.overlayState = new LayoutListener(this);
        // The zoom model's changes reach the camera through the render buffer.
        new app.ui2.ScaleTracker(zoomModel, this);
        // The detector sends its gestures through the same buffer that the view draws from.
        MapGestureDetector detector = (MapGestureDetector) mapGestureDetector;
        detector.bufferingMapRenderer = bufferingMapRenderer;
        detector.setRenderer(this.renderer);
    }

    @Override
    public View createView(Context context, View cover, final TwoFloatCallback callback) {
        final RenderController renderController = (RenderController) this.glSurfaceViewFactory.renderingStateNotifier;
        if (context instanceof UncaughtExceptionReporter) {
            ((RouteHolder) this.crashReporterProvider).route = (UncaughtExceptionReporter) context;
        }
        final OverlayBounds[] made = new OverlayBounds[1];
        MapGLSurfaceView view = new MapGLSurfaceView(context, this.glSurfaceViewFactory.mapGestureDetector,
                renderController, this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        OverlayBounds state = made[0];
                        state.destroyed = true;
                        renderController.removeListener(state);
                        if (bounds == state) {
                            renderBuffer.setRenderingTarget(null);
                        }
                        TileSetDescriptor descriptor = owner;
                        if (descriptor != null) {
                            descriptor.onSuspended();
                        }
                        return Unit.INSTANCE;
                    }
                });
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                renderer.onSurfaceCreated(gl, config);
                renderController.onRendererSurfaceCreated();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                renderer.onSurfaceChanged(gl, width, height);
                renderController.onRendererSurfaceChanged();
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                renderer.onDrawFrame(gl);
                showTilesInView();
            }
        });
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // The view's size gives the aspect ratio the zoom works with, and the caller hears it.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int height = bottom - top;
                if (width > 0) {
                    aspectRatio = (float) height / width;
                }
                callback.onValuesChanged(width, height);
            }
        });
        OverlayBounds state = new OverlayBounds(this, view);
        made[0] = state;
        this.bounds = state;
        this.mapViewState = state;
        this.renderBuffer.setRenderingTarget(new GlRenderHost(view, this.renderer));
        renderController.addListener(state);
        TileSetDescriptor descriptor = this.owner;
        if (descriptor != null) {
            descriptor.onResumed();
        }
        return view;
    }

    /**
     * Runs on the surface thread after each frame: the tiles that cover the camera's view at its
     * level are asked for, and the renderer keeps a slot for each of them, dropping those out of
     * view.
     */
    public final void showTilesInView() {
        if (this.camera.center == null) {
            return;
        }
        this.mapViewBounds.updateShapeInset(this.camera, 0f, 0f, 0f, 0f);
        boolean simple = ((TileVariantProvider) this.tileVariantProvider).isSimple();
        LinkedHashSet<TileIdentifierAndVariant> inView = ((TileCache) this.tilesInViewSelector)
                .setViewTiles(this.mapViewBounds.path, this.mapViewBounds.mode, simple);
        HashMap<TileIdentifier, Tile> shown = new HashMap<TileIdentifier, Tile>();
        for (TileIdentifierAndVariant id : inView) {
            Tile tile = this.renderer.placeLayers.get(id.tileIdentifier);
            shown.put(id.tileIdentifier, tile != null ? tile : new Tile(id.tileIdentifier));
        }
        this.renderer.placeLayers.keySet().retainAll(shown.keySet());
        this.renderer.placeLayers.putAll(shown);
    }

    /**
     * Drops the camera's running glide, so a gesture starts from where the map stands.
     */
    public final void cancelAnimations() {
        final MapCamera camera = this.camera;
        this.renderBuffer.enqueue(new Runnable() {
            @Override
            public void run() {
                camera.marker = null;
                camera.gestureState = null;
            }
        });
    }

    /**
     * The place filter changed: every tile is made again with the current filter.
     */
    @Override
    public void refresh() {
        final MapRenderer renderer = this.renderer;
        this.renderBuffer.enqueue(new Runnable() {
            @Override
            public void run() {
                renderer.refresh(false);
            }
        });
    }

    @Override
    public void showRoute(SnapResult snapResult, boolean persistent) {
        SnapResult.SnapData data = snapResult.data;
        this.renderBuffer.setUserTracking(persistent);
        this.renderBuffer.updateLocationAsync(data.snappedPosition, data.course, data.speed, data.roadSectionIndex);
    }

    @Override
    public void setAnchor(AnchorPosition anchorPosition) {
        this.renderBuffer.setAnchorPosition(anchorPosition);
    }

    // Gesture callbacks run on the surface thread; the work on the presenter's state is posted
    // to the main thread.

    @Override
    public void onDown() {
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.handler.post(new FlingTask(this, velocityX, velocityY));
    }

    @Override
    public void onLongPressEnd() {
    }

    @Override
    public void onLongTap(final Point point, final Coordinate coordinate, final ActivePoint item) {
        // A long press opens the new map screen's menu on the pressed place.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (MapActivityController controller : controllers) {
                    controller.onMapLongTapped(point, coordinate, item);
                }
            }
        });
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Moving the map by hand ends following the vehicle.
        if (this.camera.viewport != null) {
            this.camera.panByScreen(distanceX, distanceY);
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                setFollowMode(false);
            }
        });
    }

    @Override
    public void onTap(Point point, final Coordinate coordinate, final ActivePoint item) {
        // A tap shows the map screen's context menu on the tapped item or point, or closes the
        // open one; on the new map screen it closes the menu.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                MapLocationModel model = contextMenuModel;
                if (!model.visible) {
                    model.point = coordinate;
                    model.source = item;
                }
                model.visible = !model.visible;
                model.notifyObservers();
                for (MapActivityController controller : controllers) {
                    controller.onMapTapped();
                }
            }
        });
    }

    @Override
    public void onTapCancel() {
    }

    @Override
    public void onUp() {
    }

    @Override
    public void onZoomChanged(float zoom) {
        this.handler.post(new ZoomTask(this, zoom));
    }
}
