package app.map.panel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.geo2.GeoPoint;
import app.graphics.DrawableFactory;
import app.guidance.alerts.RouteStep;
import app.manager.AlternativeRoute;
import app.manager.RouteFixture;
import app.model2.RouteDefinition;
import app.model2.Waypoint;
import app.preferences.DefaultPreferences;
import app.util.FormatUtils;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HudPanelTest {

    // While driving, the HUD shows the next turn with its distance, the turn after it only when
    // the next one is under 550 m away, the arrival time at the destination (the last ETA), and
    // the speed, in red when over the limit.
    @Test
    public void hudShowsTurnDistanceArrivalAndSpeedAndTheTurnAfterOnlyWhenClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Waypoint a = RouteFixture.waypoint(52.0, 21.0), c = RouteFixture.waypoint(52.0, 21.02),
                d = RouteFixture.waypoint(52.0, 21.03);
        RouteDefinition definition = RouteFixture.definition(
                new GeoPoint[] { new GeoPoint(52.0, 21.0), new GeoPoint(52.0, 21.01), new GeoPoint(52.0, 21.02),
                        new GeoPoint(52.0, 21.03) },
                RouteFixture.cue(0, 2.05f, 3, a.toJsonObject(), null),
                RouteFixture.cue(1, 1.37f, 1, RouteFixture.turn(4, "Main"), null),
                RouteFixture.cue(2, 0.68f, 3, c.toJsonObject(), null),
                RouteFixture.cue(3, 0.0f, 3, d.toJsonObject(), null));
        AlternativeRoute route = new AlternativeRoute(0, RouteFixture.request(1, a, c, d), definition, 0);
        RouteEndpoints steps = new RouteEndpoints();
        RoadInfoState road = new RoadInfoState();
        EtaModel eta = new EtaModel();
        HudModel model = new HudModel(steps, road, eta, new DefaultPreferences(activity));
        HudPanel panel = new HudPanel(new Handler(), null, model, R.id.hud_container,
                new DrawableFactory(activity.getResources(), null), activity.getResources());
        View hud = hudViews(activity);
        BasePresenter<HudModel>.Subscription binding = panel.createBinder(hud);

        eta.setSpeed(57.6f);
        long start = 1700000000000L;
        eta.setStartTime(new Date(start));
        eta.setOffsets(new int[] { 60, 600 }, new double[] { 1.0, 2.0 });
        road.setSpeedLimit(-1, true, false);
        steps.setEndpoints(new RouteStep(route, 1, definition.navigationSteps[1], 0.4),
                new RouteStep(route, 2, definition.navigationSteps[2], 1.0));
        binding.update(model);

        assertEquals(View.VISIBLE, hud.findViewById(R.id.maneuver).getVisibility());
        assertEquals(FormatUtils.formatDistanceShort(0.4, activity.getResources()), text(hud, R.id.maneuver_distance));
        assertEquals(View.VISIBLE, hud.findViewById(R.id.next_maneuver).getVisibility());
        assertEquals(FormatUtils.formatTimeShort(start + 600000L, DateFormat.is24HourFormat(activity)),
                text(hud, R.id.arrival_time));
        assertEquals("58", text(hud, R.id.speed_value));
        assertEquals(activity.getResources().getColor(R.color.hud_red),
                ((TextView) hud.findViewById(R.id.speed_value)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, hud.findViewById(R.id.speed_limit).getVisibility());

        steps.setEndpoints(new RouteStep(route, 1, definition.navigationSteps[1], 1.2),
                new RouteStep(route, 2, definition.navigationSteps[2], 1.8));
        binding.update(model);

        assertEquals(View.INVISIBLE, hud.findViewById(R.id.next_maneuver).getVisibility());
    }

    private static View hudViews(Activity activity) {
        FrameLayout hud = new FrameLayout(activity);
        LinearLayout arrival = add(hud, new LinearLayout(activity), R.id.arrival_time_container);
        add(arrival, new TextView(activity), R.id.arrival_time);
        RelativeLayout maneuver = add(hud, new RelativeLayout(activity), R.id.maneuver_container);
        add(maneuver, new ImageView(activity), R.id.maneuver);
        RelativeLayout next = add(hud, new RelativeLayout(activity), R.id.next_maneuver_container);
        add(next, new ImageView(activity), R.id.next_maneuver);
        add(hud, new TextView(activity), R.id.maneuver_distance);
        add(hud, new ImageView(activity), R.id.speed_limit);
        add(hud, new TextView(activity), R.id.speed_value);
        add(hud, new TextView(activity), R.id.speed_unit);
        return hud;
    }

    private static <V extends View> V add(android.view.ViewGroup parent, V view, int id) {
        view.setId(id);
        parent.addView(view);
        return view;
    }

    private static String text(View hud, int id) {
        return ((TextView) hud.findViewById(id)).getText().toString();
    }
}
