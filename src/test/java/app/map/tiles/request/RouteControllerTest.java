package app.map.tiles.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.geo2.GeoPoint;
import app.job.JobTarget;
import app.manager.AlternativeRoute;
import app.manager.RouteFixture;
import app.manager.SectionRouteController;
import app.model2.RouteRequest;
import app.model2.Waypoint;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<RouteRequest> requested = new ArrayList<>();

    /** The route controller with route kind routeKind loaded; the requests it starts are kept. */
    private RouteController controller(int routeKind) {
        Waypoint a = RouteFixture.waypoint(52.0, 21.0), d = RouteFixture.waypoint(52.0, 21.02);
        final AlternativeRoute route = routeKind == 0 ? null : new AlternativeRoute(0, RouteFixture.request(routeKind, a, d),
                RouteFixture.definition(new GeoPoint[]{new GeoPoint(52.0, 21.0), new GeoPoint(52.0, 21.02)}), 0);
        return new RouteController(context, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, new RouteStore(context, null, null)) {
            @Override
            public AlternativeRoute getRoute() {
                return route;
            }

            @Override
            public boolean startRoute(RouteRequest request, String callbackOnSuccess, JobTarget callbackOnError, boolean reversed) {
                requested.add(request);
                return true;
            }
        };
    }

    // Rerouting (map menu, or a detour of 2 km around a jam) asks the server for the same route
    // again, recomputed from the user's position, with the detour distance.
    @Test
    public void reroutingRequestsTheSameRouteRecomputedWithTheDetour() {
        RouteController controller = controller(1);

        controller.rerouteWithRestrictedDistance(2.0f);

        assertEquals(1, requested.size());
        RouteRequest request = requested.get(0);
        assertSame(controller.getRoute().routeRequest.routePoints, request.routePoints);
        assertEquals(Boolean.TRUE, request.recompute);
        assertEquals(2.0f, request.restrictedDistance, 0.0f);
        assertEquals(Integer.valueOf(1), request.userLocationIndex);
    }

    // A plain reroute carries no detour; a confirmed alternative drops the alternatives flag; a
    // public transport route and a missing route are not rerouted.
    @Test
    public void reroutingKeepsTheChoiceAndSkipsTransitAndMissingRoutes() {
        RouteController controller = controller(1);
        controller.rerouteWithRestrictedDistance(null);
        assertNull(requested.get(0).restrictedDistance);

        RouteRequest withAlternatives = new app.manager.RouteBuilder(controller.getRoute().routeRequest, true).build();
        controller.setAlternativeConfirmed(true);
        controller.applyRoute(withAlternatives, null);
        assertNull(requested.get(1).computeAlternative);
        controller.setAlternativeConfirmed(false);

        assertFalse(controller(3).rerouteWithRestrictedDistance(null));
        assertFalse(controller(0).rerouteWithRestrictedDistance(null));
        assertEquals(2, requested.size());
    }

    // Inserting a stop while no route is loaded (only the stored declaration is shown) declares
    // the edited route; the download then starts from it.
    @Test
    public void declaringARouteWithNoRouteLoadedKeepsItAsTheCurrentRoute() {
        RouteController controller = new RouteController(context, null, null, null, new SectionRouteController(null),
                null, null, null, null, null, null, null, null, null, null, null, null, new RouteStore(context, null, null));
        RouteRequest declared = RouteFixture.request(1, RouteFixture.waypoint(52.0, 21.0), RouteFixture.waypoint(52.0, 21.02));

        controller.setDeclaredRoute(declared);

        assertSame(declared, controller.getCurrentRoute());
    }
}
