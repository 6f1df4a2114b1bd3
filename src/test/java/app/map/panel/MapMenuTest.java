package app.map.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.map.di.MapActivityIntentFactory;

/**
 * The map's menu: the menu button opens the paged menu over the map, and the sound button
 * switches the map's sounds off and on again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapMenuTest {

    @Test
    public void theMenuButtonOpensTheMenuAndTheSoundButtonMutesTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);

        ViewPager pager = map.findViewById(R.id.map_menu_pager_view);
        map.findViewById(R.id.menu).performClick();
        host.settle(app);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertTrue(pager.getAdapter().getCount() > 0);

        ContextService service = (ContextService) host.services.get(0).get();
        app.audio.SoundController sound = ((app.ui2.MapScreen) service.mapController).soundController;
        map.findViewById(R.id.sound_button).performClick();
        host.settle(app);
        assertTrue(sound.suspended);
        map.findViewById(R.id.sound_button).performClick();
        host.settle(app);
        assertFalse(sound.suspended);
    }
}
