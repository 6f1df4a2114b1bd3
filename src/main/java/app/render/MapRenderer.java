package app.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.di.ConnectionListener;
import app.filters.FilterSet;
import app.graphics.Styleable;
import app.map.overlay.LabelStyle;
import app.model2.Waypoint;
import app.ui.balloon.contract.Lockable;
import g.a.tf.model.binary.TileIdentifier;

import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The map's GL renderer. Events from MapRenderBuffer run on the surface thread and change the
 * layers held here; each frame draws them through the camera.
 */
public class MapRenderer implements OverlayListener, GLSurfaceView.Renderer {

    public final MapCamera camera;
    public final Styleable resourceProvider;
    /**
     * The tiles in view, by tile.
     */
    public final Map<TileIdentifier, Tile> placeLayers;
    public final RouteRenderer overlayLayers;
    public final DrawableSprite poiLayer;
    public final MarkerLayer2 alertLayer;
    public final HighlightLayer navigationLayer;
    public final BearingTracker accuracyIndicator = new BearingTracker();
    public final PositionTracker cameraAnimator = new PositionTracker();
    public final Lockable routeController;
    public final OverlayCollector paintLayers = new OverlayCollector();
    public final ResourceOverlayAdapter sheet;
    public final Texture texture;
    public final ComponentHolder holder;
    /**
     * Made with the surface, because its programs need the GL context.
     */
    public BrushRenderer indicatorLayer;

    public boolean dayMode;
    public boolean followingVehicle;
    public boolean powerSaving;
    /**
     * Set when the scene becomes active; the next location update glides to the new position.
     */
    public boolean sceneActive = true;
    public int routeIndex;
    /**
     * Set by the render controller while the map may draw; null stops drawing.
     */
    public volatile Runnable callback;

    public MapRenderer(MapCamera camera, Styleable resourceProvider, LabelStyle labelStyle, FilterSet filterSet, Map<TileIdentifier, Tile> placeLayers,
                       Lockable routeController, ResourceOverlayAdapter sheet, Texture texture) {
        this.camera = camera;
        this.resourceProvider = resourceProvider;
        this.placeLayers = placeLayers;
        this.routeController = routeController;
        this.sheet = sheet;
        this.texture = texture;
        this.holder = new ComponentHolder();
        this.overlayLayers = new RouteRenderer(labelStyle, resourceProvider, holder, filterSet);
        this.poiLayer = new DrawableSprite(resourceProvider);
        this.alertLayer = new MarkerLayer2(resourceProvider);
        this.navigationLayer = new HighlightLayer(resourceProvider);
    }

    /**
     * Marks every tile for loading again, so it is made in the current mode; with release its
     * loaded data is freed first.
     */
    public void refresh(boolean release) {
        for (Tile tile : placeLayers.values()) {
            if (release) {
                tile.release();
            }
            tile.stale = true;
        }
    }

    /**
     * The selected place is shown with the waypoint pin; with focus the camera glides to it.
     */
    public void setSelectedPlace(Waypoint place, boolean focus) {
        alertLayer.waypoint = place;
        alertLayer.rebuild();
        if (place != null && focus) {
            cameraAnimator.updateFilters(camera, place.getLocationInfo(), Float.NaN, null);
        }
    }

    @Override
    public void onStateChanged(ConnectionListener.ConnectionState state) {
        if (indicatorLayer != null) {
            indicatorLayer.setPendingMode(state);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        holder.resetComponents();
        indicatorLayer = new BrushRenderer(sheet, texture);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        camera.resize(width, height);
    }

    /**
     * A callback starts drawing at once; each drawn frame runs it again.
     */
    public void setCallback(Runnable callback) {
        this.callback = callback;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Runnable callback = this.callback;
        if (callback == null) {
            return;
        }
        GLES20.glClearColor(dayMode ? 1f : 0f, dayMode ? 1f : 0f, dayMode ? 1f : 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        camera.updateMatrices();
        callback.run();
    }
}
