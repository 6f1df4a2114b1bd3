package app.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.service.RoamingMonitor;
import app.geo2.GeoPoint;
import app.model2.LocationInfo;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RerouteThrottleTest {

    private static LocationInfo fix(float speedMs, float precision) {
        return new LocationInfo(new GeoPoint(52.0, 21.0), speedMs, null, precision, null, null, null, null,
                LocationInfo.LocationProvider.NETWORK);
    }

    // The map menu's "reroute" goes through tryRequest: three quick reroutes pass, the fourth
    // passes but makes the next one wait 20 s, and a quiet spell of five minutes starts over.
    @Test
    public void repeatedReroutesBackOffAndAQuietSpellResetsThem() {
        Context context = RuntimeEnvironment.getApplication();
        RerouteThrottle throttle = new RerouteThrottle(false, new RoamingMonitor(context), new DefaultPreferences(context));

        for (int i = 0; i < 4; i++) {
            assertTrue("attempt " + i, throttle.tryRequest());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        assertFalse(throttle.tryRequest());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertTrue(throttle.tryRequest());
        // now 40 s
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertFalse(throttle.tryRequest());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        assertTrue(throttle.tryRequest());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(throttle.tryRequest());
    }

    // Automatic rerouting needs a good fix, a driver well off the route and moving, and one of the
    // two autorerouting settings.
    @Test
    public void autoreroutesOnlyAMovingDriverWellOffTheRouteWithAGoodFix() {
        Context context = RuntimeEnvironment.getApplication();
        DefaultPreferences preferences = new DefaultPreferences(context);
        RerouteThrottle throttle = new RerouteThrottle(false, new RoamingMonitor(context), preferences);

        assertTrue(throttle.shouldAutoreroute(100.0, fix(5.0f, 10.0f)));
        assertFalse("poor fix", throttle.shouldAutoreroute(100.0, fix(5.0f, 60.0f)));
        assertFalse("near the route", throttle.shouldAutoreroute(50.0, fix(5.0f, 10.0f)));
        assertFalse("walking pace", throttle.shouldAutoreroute(100.0, fix(2.0f, 10.0f)));
        assertTrue("strict mode ignores distance and speed",
                new RerouteThrottle(true, new RoamingMonitor(context), preferences).shouldAutoreroute(0.0, fix(0.0f, 10.0f)));

        preferences.putBoolean(PrefKey.EUROPEAN_AUTOREROUTING_ENABLED, false);
        assertTrue("home country", throttle.shouldAutoreroute(100.0, fix(5.0f, 10.0f)));
        preferences.putBoolean(PrefKey.AUTOREROUTING_ENABLED, false);
        assertFalse("both settings off", throttle.shouldAutoreroute(100.0, fix(5.0f, 10.0f)));
    }
}
