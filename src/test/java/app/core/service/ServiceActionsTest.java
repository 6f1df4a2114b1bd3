package app.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrira.services.context.ContextService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import app.StartApp;
import app.data.LocationStore;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.map.di.MapActivityIntentFactory;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.preferences.PrefKey;

/**
 * The settings screens' broadcasts reach the running core service: the clean-up removes what its
 * flags name, and the warning frequencies they store take effect at once.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class ServiceActionsTest {

    Application app;
    ContextService service;

    @Before
    public void openMap() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);
        service = (ContextService) host.services.get(0).get();
        assertTrue(service.isInitialized());
    }

    static FavoriteLocation point(String label, double lat) {
        return new FavoriteLocation(label, new Waypoint(new LocationPoint(new GeoPoint(lat, 21.0), 0), null));
    }

    // Settings > Reset, "my points" ticked: the named points go, the recent ones stay; nothing
    // ticked removes nothing.
    @Test
    public void cleanUpRemovesTheScopesItsFlagsName() {
        LocationStore points = service.syncManager.userLocations.routeModel;
        points.add(point("Home", 52.1));
        points.add(point(null, 52.2));

        CleanupSettingsLauncher.sendResetFlags(app, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(2, points.getLocationList().size());

        CleanupSettingsLauncher.sendResetFlags(app, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, points.getLocationList().size());
        assertEquals(null, points.getLocationList().get(0).label);
    }

    // Settings > Sounds, warning frequency changed: the voice stops announcing the disabled
    // distance without a restart.
    @Test
    public void soundSettingsTakeEffectAtOnce() {
        VoiceState voice = service.syncManager.voiceData.voiceState;
        service.preferences.putIntArray(PrefKey.WARNING_FREQ_DISABLED, new int[]{500});
        assertFalse(voice.isFreqDisabled(500));

        ServiceAction.broadcastIntent(app, ServiceAction.UPDATE_SOUND_SETTINGS.createIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(voice.isFreqDisabled(500));
    }
}
