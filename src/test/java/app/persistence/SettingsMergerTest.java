package app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsMergerTest {

    @Test
    public void oldRegistryIsMergedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> registry = new HashMap<>();
        registry.put("map.zoom.level", "7");
        registry.put("user.3d_view", "1");
        registry.put("stored.email", "driver@example.org");
        registry.put("unknown.key", "x");

        SettingsMerger.mergeSettings(context, registry);
        DefaultPreferences prefs = new DefaultPreferences(context);
        assertEquals(7, prefs.getInt(PrefKey.MAP_ZOOM_LEVEL));
        assertTrue(prefs.getBoolean(PrefKey._3D_VIEW));
        assertEquals("driver@example.org", prefs.getString(PrefKey.STORED_EMAIL, null));

        registry.put("map.zoom.level", "3");
        SettingsMerger.mergeSettings(context, registry);
        assertEquals(7, new DefaultPreferences(context).getInt(PrefKey.MAP_ZOOM_LEVEL));
    }
}
