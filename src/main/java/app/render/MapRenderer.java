package app.render;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import app.di.ConnectionListener;
import app.filters.FilterSet;
import app.anim.curve.Animation2;
import app.anim.curve.PairAnimation;
import app.graphics.Styleable;
import app.map.overlay.LabelStyle;
import app.model2.Waypoint;
import app.ui.balloon.contract.Lockable;
import app.ui2.MarkerIconProvider;
import com.welrira.WelriRa.R;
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
    public final TextureCache textures;
    public final Resources resources;
    public final ComponentHolder holder;
    /**
     * Made with the surface, because its programs and textures need the GL context: the
     * indicator's sheet holds one level of the download indicator per work state.
     */
    public ResourceOverlayAdapter sheet;
    public Texture texture;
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
     * When the last frame was drawn; the camera's glide advances by the time between frames.
     */
    public long lastFrameTime;
    /**
     * Set by the render controller while the map may draw; null stops drawing.
     */
    public volatile Runnable callback;

    public MapRenderer(MapCamera camera, Styleable resourceProvider, LabelStyle labelStyle, FilterSet filterSet, Map<TileIdentifier, Tile> placeLayers,
                       Lockable routeController, TextureCache textures, Resources resources) {
        this.camera = camera;
        this.resourceProvider = resourceProvider;
        this.placeLayers = placeLayers;
        this.routeController = routeController;
        this.textures = textures;
        this.resources = resources;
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
        RenderFactory factory = textures.loadTexture("indicator");
        int[] levels = new int[ConnectionListener.ConnectionState.values().length];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = i;
        }
        sheet = new ResourceOverlayAdapter(factory, resources.getDrawable(((MarkerIconProvider) resourceProvider).getDownloadIndicatorIcon()), levels);
        texture = new Texture(factory, "clouds", resources, R.drawable.clouds, false, Texture.WrapMode.REPEAT, Texture.WrapMode.CLAMP_TO_EDGE);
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
        // The camera glides towards the position the last location update set, while the timer
        // runs.
        PairAnimation glide = cameraAnimator.smoother;
        long now = SystemClock.uptimeMillis();
        double elapsed = lastFrameTime == 0L ? 0.0 : (now - lastFrameTime) / 1000.0;
        if (glide.pair != null && glide.timer.isRunning()) {
            glide.timer.advance(elapsed);
            camera.setCenter(glide.pair.interpolate(glide.timer.progress));
        }
        // A zoom runs as the camera's marker, whose value is the pixel size to show.
        Animation2 zoom = camera.marker;
        if (zoom != null && lastFrameTime != 0L) {
            zoom.advance(elapsed);
            camera.setZoom(zoom.progress);
            if (!zoom.isRunning()) {
                camera.marker = null;
            }
        }
        lastFrameTime = now;
        camera.updateMatrices();
        callback.run();
    }
}
