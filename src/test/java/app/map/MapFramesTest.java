package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapViewActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.geo2.GeoPoint;
import app.map.di.MapActivityIntentFactory;
import app.map.render.MapOverlay;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.tiles.TileIdentifierAndVariant;
import app.map.tiles.request.TileCache;
import app.render.TileAcquisitionOrganizer;
import g.a.tf.model.binary.TileIdentifier;
import server.Accounts;
import server.NavigationServer;

/**
 * The map's frames, driven as the device's GL thread drives them: the camera glides to the
 * fixes, each frame asks for the tiles in view, the renderer keeps a slot for each, and the
 * stand-in answers them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class, shadows = MapFramesTest.HostGles.class)
public class MapFramesTest {

    /**
     * The device's GL driver, as far as the app asks it: its largest texture.
     */
    @Implements(GLES20.class)
    public static class HostGles extends org.robolectric.shadows.ShadowGLES20 {
        @Implementation
        protected static void glGetIntegerv(int name, int[] values, int offset) {
            if (name == GLES20.GL_MAX_TEXTURE_SIZE) {
                values[offset] = 2048;
            }
        }
    }

    static GLSurfaceView.Renderer surfaceRenderer(View view) {
        if (view instanceof GLSurfaceView) {
            return ReflectionHelpers.getField(view, "mRenderer");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GLSurfaceView.Renderer found = surfaceRenderer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void framesAskForTheTilesInViewAndTheRendererHoldsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("driver@example.com");
            assertTrue(new RegistrationManager(app).register(account.cert, account.id, true));
            StartApp host = new StartApp();
            MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
            host.settle(app);
            ContextService service = (ContextService) host.services.get(0).get();
            MapOverlay overlay = (MapOverlay) service.mapController.mapController;
            LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            GLSurfaceView.Renderer renderer = surfaceRenderer(map.getWindow().getDecorView());
            assertNotNull(renderer);
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, 480, 800);

            TileAcquisitionOrganizer organizer = (TileAcquisitionOrganizer) ((TileCache) overlay.tilesInViewSelector).clock;
            TileIdentifierAndVariant here = null;
            String[] cached = null;
            for (int i = 0; i < 40 && (cached == null || !overlay.renderer.placeLayers.containsKey(here.tileIdentifier)
                    || !String.join(" ", cached).contains(";" + Integer.toString(here.tileIdentifier.code, 16) + ";")); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                shadowOf(locations).simulateLocation(MapBrowseTest.fix(52.2297, 21.0122));
                Thread.sleep(200);
                host.settle(app);
                renderer.onDrawFrame(null);
                here = new TileIdentifierAndVariant(TileIdentifier.forCoordinate(overlay.mapViewBounds.mode, new GeoPoint(52.2297, 21.0122)), false);
                cached = new File(app.getCacheDir(), "tiles/" + here.tileIdentifier.level).list();
            }
            // The frames glided the camera to the fixes; the tile under them at the shown level is
            // wanted, has its slot in the renderer, and came from the stand-in.
            assertTrue(organizer.viewDesiredTileIds.get().contains(here));
            assertTrue(overlay.renderer.placeLayers.containsKey(here.tileIdentifier));
            assertTrue(String.join(" ", cached).contains(";" + Integer.toString(here.tileIdentifier.code, 16) + ";"));

            // Zoomed in, the frames show a finer level, and the slots follow it.
            byte level = overlay.mapViewBounds.mode;
            for (int i = 0; i < 4; i++) {
                map.findViewById(R.id.zoom_in_button).performClick();
            }
            for (int i = 0; i < 20 && overlay.mapViewBounds.mode <= level; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(200);
                host.settle(app);
                renderer.onDrawFrame(null);
            }
            assertTrue(overlay.mapViewBounds.mode > level);
            for (TileIdentifier slot : overlay.renderer.placeLayers.keySet()) {
                assertEquals(overlay.mapViewBounds.mode, slot.level);
            }
        }
    }
}
