package app.guidance.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.audio.AudioBatch;
import app.audio.AudioEntry;
import app.audio.SoundCallback;
import app.audio.SoundController;
import app.core.service.VoiceSampleManager;
import app.core.service.SyncManager;
import app.geo2.GeoPoint;
import app.manager.AlternativeRoute;
import app.manager.RouteFixture;
import app.map.tiles.request.RouteController;
import app.model2.RouteDefinition;
import app.model2.Waypoint;
import app.navigation.voice.Maneuver;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TurnAdvisorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<AudioBatch> spoken = new ArrayList<>();
    private final DefaultPreferences preferences = new DefaultPreferences(context);

    // A - right turn at B - via C - destination D, as the server sends it.
    private final Waypoint a = RouteFixture.waypoint(52.0, 21.0), c = RouteFixture.waypoint(52.0, 21.02),
            d = RouteFixture.waypoint(52.0, 21.03);
    private final RouteDefinition definition = RouteFixture.definition(
            new GeoPoint[]{new GeoPoint(52.0, 21.0), new GeoPoint(52.0, 21.01), new GeoPoint(52.0, 21.02),
                    new GeoPoint(52.0, 21.03)},
            RouteFixture.cue(0, 2.05f, 3, a.toJsonObject(), null),
            RouteFixture.cue(1, 1.37f, 1, RouteFixture.turn(4, "Main"), null),
            RouteFixture.cue(2, 0.68f, 3, c.toJsonObject(), null),
            RouteFixture.cue(3, 0.0f, 3, d.toJsonObject(), null));

    private TurnAdvisor advisor(int routeKind) {
        final AlternativeRoute route = new AlternativeRoute(0, RouteFixture.request(routeKind, a, c, d), definition, 0);
        RouteController controller = new RouteController(context, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null) {
            @Override
            public AlternativeRoute getRoute() {
                return route;
            }
        };
        controller.mode = RouteController.Mode.ROUTE;
        SyncManager sync = new SyncManager(context, null, null, null, null, null, null, null, null, null);
        SoundController sound = new SoundController(context, sync) {
            @Override
            public void playSequence(AudioBatch batch, int priority, SoundCallback callback) {
                spoken.add(batch);
            }
        };
        VoiceSampleManager voices = new VoiceSampleManager(sync, context, new app.json.JsonObject(), new String[]{"en"});
        voices.player = sound.player;
        sync.voiceData = voices;
        TurnAdvisor advisor = new TurnAdvisor(voices, controller, sound, preferences);
        advisor.active = true;
        return advisor;
    }

    private RouteStep step(TurnAdvisor advisor, int cue, double distanceKm) {
        AlternativeRoute route = ((RouteController) advisor.navigationSession).getRoute();
        // As the guidance makes it: the step's index is the road section before its cue's point.
        return new RouteStep(route, cue - 1, definition.navigationSteps[cue], distanceKm);
    }

    // Driving towards a right turn half a kilometre ahead: "in 500 metres, turn right".
    @Test
    public void announcesTheTurnAheadWithItsDistance() {
        TurnAdvisor advisor = advisor(1);

        advisor.onStepsUpdated(new RouteStep[]{step(advisor, 1, 0.5)}, 0.0f);

        assertEquals(1, spoken.size());
        assertEquals(new AudioEntry(Maneuver._500_METRES, Maneuver.TURN_RIGHT, Maneuver.EMPTY), spoken.get(0).entries[0]);
    }

    // The same advice is not repeated at once; a via point is named by its order and the
    // destination, when reached, is an arrival; a walking route and switched-off manoeuvre sounds
    // stay silent.
    @Test
    public void namesWaypointsAndArrivalOnceAndOnlyForCarRoutesWithSoundsOn() {
        TurnAdvisor advisor = advisor(1);
        advisor.onStepsUpdated(new RouteStep[]{step(advisor, 1, 0.5)}, 0.0f);
        advisor.onStepsUpdated(new RouteStep[]{step(advisor, 1, 0.5)}, 0.0f);
        assertEquals(1, spoken.size());

        advisor.onStepsUpdated(new RouteStep[]{step(advisor, 2, 0.2)}, 0.0f);
        assertEquals(new AudioEntry(Maneuver._200_METRES, Maneuver.WAYPOINT, Maneuver._1ST), spoken.get(1).entries[0]);
        advisor.onStepsUpdated(new RouteStep[]{step(advisor, 3, 0.03)}, 0.0f);
        assertEquals(new AudioEntry(Maneuver.EMPTY, Maneuver.ARRIVAL, Maneuver.EMPTY), spoken.get(2).entries[0]);

        spoken.clear();
        TurnAdvisor walking = advisor(2);
        walking.onStepsUpdated(new RouteStep[]{step(walking, 1, 0.5)}, 0.0f);
        preferences.putBoolean(PrefKey.MANOUVRE_SOUNDS_ENABLED, false);
        TurnAdvisor muted = advisor(1);
        muted.onStepsUpdated(new RouteStep[]{step(muted, 1, 0.5)}, 0.0f);
        assertTrue(spoken.isEmpty());
    }
}
