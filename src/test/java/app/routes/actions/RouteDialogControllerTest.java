package app.routes.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welrira.services.map.RouteRepresentation;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.utils.DataChunkParcelable;

import app.core.service.NotifyingManager;
import app.core.service.RouteStorage;
import app.data.RoutePlanner;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.manager.RouteBuilder;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteStore;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.preferences.DefaultPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class RouteDialogControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotifyingManager.Listener ignore = new NotifyingManager.Listener() {
        @Override
        public void handleEvent(NotifyingManager manager, JsonObject.Convertible data) {
        }
    };

    private static RouteRequest route(double... latLon) {
        Waypoint[] points = new Waypoint[latLon.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Waypoint(new LocationPoint(new GeoPoint(latLon[2 * i], latLon[2 * i + 1]), 0), null);
        }
        return new RouteBuilder(new WaypointList(points), 1).build();
    }

    // Stored routes: a planned trip is saved, listed on the route page, opened in the planner for
    // editing (with its id), and saving the edit replaces the stored trip instead of adding one.
    @Test
    public void savedTripIsListedEditedAndReplaced() {
        RouteStorage storage = new RouteStorage(ignore, new JsonObject());
        RouteController routes = new RouteController(context, new DefaultPreferences(context), null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, new RouteStore(context, null, null));
        RouteDialogController controller = new RouteDialogController(context, null, routes, storage,
                new RoutePlanner(ignore, new JsonObject()), null, null, null);

        UUID id = controller.saveRoute(null, route(52.0, 21.0, 50.0, 19.9), false);
        assertNotNull(id);
        assertEquals(1, controller.routeCache.getCount());
        RouteRepresentation listed = (RouteRepresentation) controller.routeCache.getItem(0);
        assertEquals(id, listed.getUuid());

        Activity mainMenu = Robolectric.buildActivity(Activity.class).create().get();
        controller.editRoute(listed, mainMenu);
        Intent editor = shadowOf(mainMenu).getNextStartedActivity();
        assertEquals(TripPlannerActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("action.edit.route", editor.getStringExtra("param.action"));
        assertEquals(id.toString(), editor.getStringExtra("param.route_uuid"));
        RouteRequest opened = RouteRequest.fromPayload(DataChunkParcelable.fromIntent(editor, "param.route_declaration"));
        assertEquals(2, opened.routePoints.items.length);

        assertEquals(id, controller.saveRoute(id, route(52.0, 21.0, 51.1, 17.0, 50.0, 19.9), false));
        assertEquals(1, controller.routeCache.getCount());
        assertEquals(3, ((RouteRepresentation) controller.routeCache.getItem(0)).getDeclaration().routePoints.items.length);
    }
}
