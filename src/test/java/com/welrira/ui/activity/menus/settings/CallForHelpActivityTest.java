package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.StartApp;
import app.geo2.GeoPoint;
import app.gps.GpsLocationManager;
import app.model2.LocationInfo;
import com.welrira.services.context.ContextService;

import java.util.Date;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class CallForHelpActivityTest {

    // The screen shows the last position in degrees (refreshed every 3 s) and its button opens
    // the dialer with the emergency number filled in.
    @Test
    public void showsThePositionAndDials112() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        CallForHelpActivity screen = (CallForHelpActivity) host.startActivity(new Intent(app, CallForHelpActivity.class));
        host.settle(app);
        TextView value = screen.findViewById(com.welrira.WelriRa.R.id.value);
        assertEquals(app.getString(com.welrira.WelriRa.R.string.no_data), value.getText().toString());

        // The last known position, as the fused/network provider hands it to the location source.
        ContextService service = (ContextService) host.services.get(0).get();
        ((GpsLocationManager) service.getLocationSource()).setInitLocation(new LocationInfo(
                new GeoPoint(52.2297, -21.0122), null, null, null, new Date(), 5f, new Date(), new Date(), null));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("N52\u00b013'46.92\"\nW21\u00b000'43.92\"", value.getText().toString());

        screen.onCallForHelpClicked(screen.findViewById(com.welrira.WelriRa.R.id.call_for_help));
        Intent dial = shadowOf(app).getNextStartedActivity();
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("tel:112", dial.getDataString());
    }
}
