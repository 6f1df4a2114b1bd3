package navi.ui.route.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.utils.DataChunkParcelable;

import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.manager.RouteFixture;
import app.model2.RouteDefinition;
import app.model2.RouteType;
import app.model2.RouteTypeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RouteAlternativesDialogTest {

    private static RouteDefinition route(long id, String label, double toLon) {
        JsonObject json = RouteFixture.json(id, new GeoPoint[]{new GeoPoint(52.0, 21.0), new GeoPoint(52.0, toLon)});
        json.entries.put("label", label);
        return new RouteDefinition(json);
    }

    private static RouteAlternativesDialog show(RouteDialogHost host, RouteAlternativesInfo alternatives) {
        JsonObject car = new JsonObject();
        car.entries.put("name", "Car");
        car.entries.put("identifier", 1);
        car.entries.put("kind", 1);
        car.entries.put("waypoint.limit", 5);
        Bundle arguments = new Bundle();
        arguments.putParcelable("param.route_types",
                DataChunkParcelable.wrap(new RouteTypeList(new RouteType[]{new RouteType(car)})));
        arguments.putParcelable("param.alternative_routes", alternatives);
        RouteAlternativesDialog dialog = new RouteAlternativesDialog();
        dialog.setArguments(arguments);
        dialog.show(host.getSupportFragmentManager(), "alternatives_dialog");
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static RouteAlternativesInfo twoRoutes() {
        RouteAlternativesInfo alternatives = new RouteAlternativesInfo(RouteFixture.request(1,
                RouteFixture.waypoint(52.0, 21.0), RouteFixture.waypoint(52.0, 21.03)), 0);
        alternatives.addSummary(route(1L, "Via the ring road", 21.03));
        alternatives.addSummary(route(2L, "Through the centre", 21.02));
        return alternatives;
    }

    // After the route calculation the user picks the second alternative from the list: the screen
    // gets that route's key and the dialog closes.
    @Test
    public void thePickedAlternativeGoesToTheScreen() {
        RouteDialogHost host = Robolectric.buildActivity(RouteDialogHost.class).setup().get();
        RouteAlternativesInfo alternatives = twoRoutes();
        RouteAlternativesDialog dialog = show(host, alternatives);

        ListView list = (ListView) dialog.getDialog().findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(com.facebook.R.id.title);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("Through the centre \n["));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowLooper.idleMainLooper();

        assertEquals(alternatives.summaries.get(1).key, host.reported.get(0));
        assertNull(dialog.getDialog());
    }

    // Backing out of the list still commits the first (the server's preferred) alternative.
    @Test
    public void cancellingKeepsTheFirstAlternative() {
        RouteDialogHost host = Robolectric.buildActivity(RouteDialogHost.class).setup().get();
        RouteAlternativesInfo alternatives = twoRoutes();
        RouteAlternativesDialog dialog = show(host, alternatives);

        dialog.getDialog().cancel();
        ShadowLooper.idleMainLooper();

        assertSame(alternatives.summaries.get(0).key, host.reported.get(0));
    }
}
