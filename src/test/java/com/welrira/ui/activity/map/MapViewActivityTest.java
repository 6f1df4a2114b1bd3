package com.welrira.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.map.di.MapActivityIntentFactory;
import app.map.render.BaseMapPresenter;

/**
 * The map as the main menu opens it: browsing shows the map with its buttons (its own menu closed)
 * once the core service is bound, and the zoom button zooms the core service's map out.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapViewActivityTest {

    @Test
    public void browsingShowsTheMapAndItsZoomButtonZoomsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        // The core service runs already, as it does once the main menu has shown.
        host.startActivity(new Intent(app, MainMenuActivity.class));
        host.settle(app);
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);

        ContextService service = (ContextService) host.services.get(0).get();
        assertFalse(map.isFinishing());
        // The map opens with its own menu closed.
        assertFalse(map.mapMenu.hasData());
        assertSame(service.mapController, map.mapController);
        FrameLayout mapLayout = map.findViewById(R.id.map);
        assertEquals(1, mapLayout.getChildCount());
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_buttons).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_overlay_container).getVisibility());

        BaseMapPresenter presenter = (BaseMapPresenter) service.mapController.mapController;
        float before = presenter.zoomController.getValue();
        map.findViewById(R.id.zoom_out_button).performClick();
        assertTrue(presenter.zoomController.getValue() > before);
    }
}
