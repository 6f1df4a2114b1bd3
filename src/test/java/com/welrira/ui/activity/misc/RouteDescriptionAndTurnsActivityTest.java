package com.welrira.ui.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.utils.DataChunkParcelable;

import app.ar.ui.DefaultManeuverItem;
import app.ar.ui.DoubleTextManeuverItem;
import app.ar.ui.LinePaddingTask;
import app.ar.ui.ManeuverItem;
import app.ar.ui.ManeuverListAdapter;
import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.manager.RouteFixture;
import app.model2.PublicTransportOrder;
import app.model2.PublicTransportOrderList;
import app.model2.Waypoint;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class RouteDescriptionAndTurnsActivityTest {

    private static PublicTransportOrder stop(String name, double lon, int type) {
        JsonObject stop = new JsonObject();
        stop.entries.put("name", name);
        stop.entries.put("time", 1700000000000L);
        JsonObject order = new JsonObject();
        order.entries.put("stop", stop);
        order.entries.put("stop.index", 1);
        order.entries.put("location", new GeoPoint(52.0, lon).toPacked());
        order.entries.put("vehicle.type", (short) 1);
        order.entries.put("line.name", "12");
        order.entries.put("line.dir", "Centre");
        order.entries.put("type", (short) type);
        return new PublicTransportOrder(order);
    }

    private static ListView showList(RouteDescriptionAndTurnsActivity screen, ManeuverItem... rows) {
        List<ManeuverItem> items = new ArrayList<>();
        for (ManeuverItem row : rows) {
            items.add(row);
        }
        screen.setAdapter(new ManeuverListAdapter(screen, com.welrira.WelriRa.R.layout.points_list_item, items));
        return screen.getListView();
    }

    // The turn list opened from the map: tapping a manoeuvre returns its point for the map to show.
    @Test
    public void aPickedManoeuvreGoesBackToTheMap() {
        RouteDescriptionAndTurnsActivity screen = Robolectric.buildActivity(RouteDescriptionAndTurnsActivity.class).create().get();
        Waypoint turn = RouteFixture.waypoint(52.0, 21.01);
        ListView list = showList(screen, new DefaultManeuverItem("Main", "0:02 / 0.7 km", turn, null, null, true));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("action.maneuver", result.getAction());
        assertEquals(turn.toJsonObject().toString(), RouteDescriptionAndTurnsActivity.waypointFromIntent(result).toJsonObject().toString());
        assertTrue(screen.isFinishing());
    }

    // A boarding row opens the list of its stops; the stop picked there is handed on to the map.
    @Test
    public void aBoardingRowListsItsStopsAndForwardsThePickedStop() {
        RouteDescriptionAndTurnsActivity screen = Robolectric.buildActivity(RouteDescriptionAndTurnsActivity.class).create().get();
        ArrayList<PublicTransportOrder> ride = new ArrayList<>();
        ride.add(stop("Park", 21.0, 0));
        ride.add(stop("Market", 21.01, 2));
        ride.add(stop("Station", 21.02, 1));
        ListView list = showList(screen, new DefaultManeuverItem("[12] Centre", "Park", RouteFixture.waypoint(52.0, 21.0),
                ride, null, "10:00", null, 2, false));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ManoeuvresPTOStopsActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(3585, opened.requestCode);
        PublicTransportOrderList stops = PublicTransportOrderList.parse(DataChunkParcelable.fromIntent(opened.intent, "params"));
        assertEquals(3, stops.items.length);

        Waypoint market = new Waypoint(new app.geo2.LocationPoint(ride.get(1).location, null), null);
        // As BaseActivity hands the stops screen's result on once the service is bound.
        screen.handleActivityResult(opened.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("result.location", DataChunkParcelable.wrap(market)));

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("action.pto_stop", result.getAction());
        assertEquals(market.toJsonObject().toString(), RouteDescriptionAndTurnsActivity.waypointFromIntent(result).toJsonObject().toString());
    }

    // A two-line row's padding task fills the subtitle view with the row's subtitle.
    @Test
    public void aTwoLineRowShowsItsSubtitleUnderTheTitle() {
        RouteDescriptionAndTurnsActivity screen = Robolectric.buildActivity(RouteDescriptionAndTurnsActivity.class).create().get();
        TextView title = new TextView(screen);
        TextView subtitle = new TextView(screen);

        new LinePaddingTask(new ManeuverListAdapter(screen, com.welrira.WelriRa.R.layout.points_list_item),
                new DoubleTextManeuverItem("Via:", "A2, S8"), title, subtitle).run();

        assertEquals("A2, S8", subtitle.getText().toString().trim());
    }
}
