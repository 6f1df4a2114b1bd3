package navi.ui.route.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welrira.ui.activity.map.MapViewActivity;

import app.map.tiles.request.RouteController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrafficJamDialogTest {

    // "Bypass traffic jam" on the map: the user picks 2 km, the screen gets 2.0 (km) and asks the
    // route controller for a detour of that length.
    @Test
    public void theChosenDetourDistanceReachesTheRouteController() {
        RouteDialogHost host = Robolectric.buildActivity(RouteDialogHost.class).setup().get();
        TrafficJamDialog dialog = new TrafficJamDialog();
        dialog.show(host.getSupportFragmentManager(), "traffic_jam_dialog");
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        LinearLayout buttons = (LinearLayout) ((ScrollView) dialog.getDialog().getWindow().getDecorView()
                .findViewWithTag(host.getString(com.welrira.WelriRa.R.string.navi_dialog_builder_place_for_view_tag)))
                .getChildAt(0);
        assertEquals(TrafficJamDialog.DISTANCES.length, buttons.getChildCount());
        Button twoKm = (Button) buttons.getChildAt(3);
        assertEquals("2" + host.getString(com.welrira.WelriRa.R.string.kilometres_short), twoKm.getText().toString());
        assertEquals("500" + host.getString(com.welrira.WelriRa.R.string.metres_short),
                ((Button) buttons.getChildAt(1)).getText().toString());
        twoKm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2.0f, (Float) host.reported.get(0), 0.0f);
        assertEquals("refresh", host.reported.get(1));
        assertNull(dialog.getDialog());

        // The map screen is the host in the app: the distance becomes its reroute request.
        MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).get();
        final List<Float> detours = new ArrayList<>();
        map.navigationManager = new RouteController(map, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null) {
            @Override
            public boolean rerouteWithRestrictedDistance(Float restrictedDistance) {
                detours.add(restrictedDistance);
                return true;
            }
        };
        ((RouteDialogListener) map).onDistanceChosen((Float) host.reported.get(0));
        assertEquals(1, detours.size());
        assertEquals(2.0f, detours.get(0), 0.0f);
    }
}
