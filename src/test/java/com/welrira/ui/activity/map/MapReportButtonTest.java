package com.welrira.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.core.service.SettingsStorage;
import app.core.service.StorageType;
import app.json.JsonObject;
import app.model2.AlertType;
import app.model2.AlertTypeList;
import app.model2.Checksum;
import app.map.action.MapAction;
import app.map.di.MapActivityIntentFactory;

/**
 * Reporting and paying for parking on the map: the report button opens the quick-report menu once the GPS has a
 * precise fix (without one it says so), and the pay-for-parking action opens the payment dialog.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapReportButtonTest {

    @Test
    public void reportButtonNeedsAFixThenOpensTheReportMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // A warning type that can be reported, in the remote data as a settings check stored it.
        JsonObject type = new JsonObject();
        type.entries.put("type.id", 1);
        type.entries.put("name", "Speed camera");
        type.entries.put("report.as", 1);
        AlertTypeList types = new AlertTypeList(new AlertType[]{new AlertType(type)});
        JsonObject bundle = new JsonObject();
        bundle.entries.put("obj", types.toJsonObject());
        bundle.putObject("hash", Checksum.digestOf(types));
        JsonObject remote = new JsonObject();
        remote.entries.put("warnings", bundle);
        new SettingsStorage().save(app, StorageType.REMOTE_DATA, () -> remote);
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);

        map.findViewById(R.id.cb_button).performClick();
        assertEquals(map.getString(R.string.gps_not_fixed), map.mapController.statusModel.selectedName);
        assertFalse(map.mapMenu.hasData());

        StartApp.reportFix(app, 52.2297, 21.0122);
        ContextService service = (ContextService) host.services.get(0).get();
        for (int i = 0; i < 50 && service.gpsLocationManager.getRecordedTrack().getLast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        map.findViewById(R.id.cb_button).performClick();
        assertTrue(map.mapMenu.hasData());
        assertNotNull(map.mapMenu.getAlerts());

        map.onMapAction(MapAction.PARKING_PAYMENT);
        host.settle(app);
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
