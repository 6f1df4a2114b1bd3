package app.route.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.manager.SectionEntrySnapshot;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SectionControlCacheTest {

    private static String gateway(long id, long timestamp) {
        return "{\"id\":" + id + ",\"timestamp\":" + timestamp + ",\"dst\":0.5,\"along\":false}";
    }

    // After a restart only gateways passed in the last 20 minutes come back; the periodic sweep
    // drops every entry older than its limit, also when several stand next to each other.
    @Test
    public void onlyRecentGatewaysSurviveRestartAndSweep() {
        long now = System.currentTimeMillis();
        DefaultPreferences preferences = new DefaultPreferences(RuntimeEnvironment.getApplication());
        preferences.putStringArray(PrefKey.SECTION_CONTROL_GATEWAYS, new String[]{
                gateway(1L, now - 60000L), gateway(2L, now - 21 * 60000L)});

        SectionControlCache cache = new SectionControlCache(preferences);
        cache.scheduler.shutdownNow();
        assertEquals(1, cache.gateways.size());
        assertEquals(0.5, cache.gateways.get(1L).dstPassed, 0.0);

        cache.gateways.put(3L, new SectionEntrySnapshot(3L, now - 1196000L, 0, true));
        cache.gateways.put(4L, new SectionEntrySnapshot(4L, now - 1196000L, 0, true));
        cache.gateways.put(5L, new SectionEntrySnapshot(5L, now - 1000L, 0, true));
        cache.removeExpired();

        assertNotNull(cache.gateways.get(1L));
        assertNull(cache.gateways.get(3L));
        assertNull(cache.gateways.get(4L));
        assertNotNull(cache.gateways.get(5L));
    }
}
