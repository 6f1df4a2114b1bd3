package app.map.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.welrira.WelriRa.R;

import app.ar.ui.DrawableItem;
import app.ar.ui.ManeuverItem;
import app.data.RoutePlanner;
import app.geo2.GeoPoint;
import app.graphics.DrawableFactory;
import app.json.JsonObject;
import app.manager.AlternativeRoute;
import app.manager.RouteFixture;
import app.model2.AlertTypeList;
import app.model2.RouteDefinition;
import app.model2.RouteType;
import app.model2.RouteTypeList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicTransportInfoBuilderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static JsonObject ride(int point, String line, int vehicle, int type) {
        JsonObject stop = new JsonObject();
        stop.entries.put("name", "stop" + point);
        stop.entries.put("time", 1700000000000L + point * 60000L);
        JsonObject order = new JsonObject();
        order.entries.put("stop", stop);
        order.entries.put("stop.index", point);
        order.entries.put("location", new GeoPoint(52.0, 21.0 + point * 0.01).toPacked());
        order.entries.put("vehicle.type", (short) vehicle);
        order.entries.put("line.name", line);
        order.entries.put("line.dir", "Centre");
        order.entries.put("type", (short) type);
        return RouteFixture.cue(point, 0.0f, 4, order, null);
    }

    private Map<String, String> rows(JsonObject json) {
        JsonObject transit = new JsonObject();
        transit.entries.put("name", "Public transport");
        transit.entries.put("identifier", 1);
        transit.entries.put("kind", 3);
        transit.entries.put("waypoint.limit", 2);
        RouteDefinition definition = new RouteDefinition(json);
        AlternativeRoute route = new AlternativeRoute(0, RouteFixture.request(3, RouteFixture.waypoint(52.0, 21.0),
                RouteFixture.waypoint(52.0, 21.04)), definition, 0);
        List<ManeuverItem> items = new PublicTransportInfoBuilder(context, route,
                new RouteTypeList(new RouteType[]{new RouteType(transit)}), new DrawableFactory(context.getResources(), null),
                context.getResources(), true, new EtaModel(), new AlertTypeList(), new RoutePlanner((m, d) -> { }, new JsonObject()))
                .buildItems();
        Map<String, String> rows = new HashMap<>();
        for (ManeuverItem item : items) {
            if (item instanceof DrawableItem && ((DrawableItem) item).title != null) {
                rows.put(((DrawableItem) item).title, ((DrawableItem) item).subtitle);
            }
        }
        return rows;
    }

    private static JsonObject twoLines() {
        GeoPoint[] points = new GeoPoint[5];
        for (int i = 0; i < points.length; i++) {
            points[i] = new GeoPoint(52.0, 21.0 + i * 0.01);
        }
        return RouteFixture.json(1L, points,
                ride(0, "12", 1, 0), ride(1, "12", 1, 1), ride(2, null, 6, 0), ride(3, "N", 2, 0), ride(4, "N", 2, 1));
    }

    // A transit route with a change from tram 12 to bus N: its summary names both lines once, in
    // route order, with the fare, the stops and one change, and the operator.
    @Test
    public void summarisesLinesFareStopsAndChanges() {
        JsonObject json = twoLines();
        json.entries.put("cost", 4.4f);
        json.entries.put("provider", "City transit");

        Map<String, String> rows = rows(json);

        assertEquals("12,N", rows.get(context.getString(R.string.pto_lines_list)));
        assertEquals("4", rows.get(context.getString(R.string.pto_stops)));
        assertEquals("1", rows.get(context.getString(R.string.pto_changes)));
        assertEquals("City transit", rows.get(context.getString(R.string.specific_s_map_os_provider)));
        assertFalse(rows.get(context.getString(R.string.trip_cost)).isEmpty());
    }

    // A free ride with no operator named gets neither a fare nor an operator row.
    @Test
    public void leavesOutAZeroFareAndABlankOperator() {
        JsonObject json = twoLines();
        json.entries.put("cost", 0.0f);
        json.entries.put("provider", " ");

        Map<String, String> rows = rows(json);

        assertFalse(rows.containsKey(context.getString(R.string.trip_cost)));
        assertFalse(rows.containsKey(context.getString(R.string.specific_s_map_os_provider)));
    }
}
