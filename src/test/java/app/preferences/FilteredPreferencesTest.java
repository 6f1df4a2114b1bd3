package app.preferences;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilteredPreferencesTest {

    /** A store whose only listener is a filtered one stops calling it once its listeners are released. */
    @Test
    public void releasedFilteredListenersHearNoMoreChanges() {
        Application app = RuntimeEnvironment.getApplication();
        DefaultPreferences preferences = new DefaultPreferences(app);
        final List<PrefKey> heard = new ArrayList<>();
        preferences.addFilteredListener((store, key) -> heard.add(key), Collections.singletonList(PrefKey.SERVERS_LIST_KEY));
        preferences.putString(PrefKey.SERVERS_LIST_KEY, "http://127.0.0.1:1");
        assertEquals(1, heard.size());

        preferences.releaseListeners();
        preferences.putString(PrefKey.SERVERS_LIST_KEY, "http://127.0.0.1:2");
        assertEquals(1, heard.size());
    }
}
