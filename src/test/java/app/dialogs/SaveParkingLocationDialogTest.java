package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import app.StartApp;
import app.guidance.alerts.GuidanceEvent;
import app.guidance.alerts.ParkingLocationStore;
import app.listing.BaseActivity;
import app.map.listeners.MapGestureHandler;
import app.preferences.DefaultPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class SaveParkingLocationDialogTest {
    static {
        StartApp.HostApplication.testHosts.add(Host.class);
    }


    /** The map screen's part: it hands what the dialog saved to the service's parking store. */
    public static class Host extends BaseActivity implements MapGestureHandler {
        ParkingLocationStore store;
        GuidanceEvent source;

        @Override
        public void handle(String level, String spot, GuidanceEvent source) {
            this.source = source;
            store.handle(level, spot, source);
        }
    }

    // From the map menu: Save stays off until a field has text (line breaks do not count); the
    // saved level and spot (line breaks taken out) are stored as the parking place.
    @Test
    public void savesTheTypedLevelAndSpot() {
        Host host = Robolectric.buildActivity(Host.class).create().start().get();
        host.store = new ParkingLocationStore(new DefaultPreferences(host));
        SaveParkingLocationDialog dialog = new SaveParkingLocationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extra.save_parking_location_type", GuidanceEvent.MAP_MENU.name());
        dialog.setArguments(bundle);
        dialog.show(host.getSupportFragmentManager(), "save_parking_location_dialog");
        ShadowLooper.idleMainLooper();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        Button save = shown.getButton(DialogInterface.BUTTON_POSITIVE);
        EditText level = shown.findViewById(com.welrira.WelriRa.R.id.parking_location_level);
        EditText spot = shown.findViewById(com.welrira.WelriRa.R.id.parking_location_spot);
        assertFalse(save.isEnabled());
        spot.setText("\n");
        assertFalse(save.isEnabled());
        level.setText("-2");
        spot.setText("B1\n5");
        assertTrue(save.isEnabled());

        save.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(GuidanceEvent.MAP_MENU, host.source);
        assertEquals("-2", host.store.level);
        assertEquals("B15", host.store.spot);
    }
}
