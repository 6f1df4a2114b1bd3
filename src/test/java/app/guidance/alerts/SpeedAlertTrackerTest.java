package app.guidance.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.json.JsonObject;
import app.map.panel.EtaModel;
import app.map.panel.RoadInfoState;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import g.a.tf.model.binary.LabelStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeedAlertTrackerTest {

    private static LabelStyle limit(float kmh, int iconId) {
        JsonObject json = new JsonObject();
        json.entries.put("identifier", 1);
        json.entries.put("limit", kmh);
        json.entries.put("icon.id", iconId);
        return new LabelStyle(json);
    }

    private static SpeedAlertTracker<String> tracker(String warningLevelIndex, RoadInfoState road, EtaModel eta) {
        DefaultPreferences preferences = new DefaultPreferences(RuntimeEnvironment.getApplication());
        preferences.putString(PrefKey.SPEED_LIMIT_WARNING_LEVEL, warningLevelIndex);
        return new SpeedAlertTracker<>(preferences, road, eta, null);
    }

    // Driving 65 on a 50 road with a 10 km/h margin (level index 2): the map shows the limit in
    // the critical state, the excess reaches the ETA panel, and the slow-down voice plays once,
    // on the second update in a row, not again while it stays latched.
    @Test
    public void overTheMarginShowsTheLimitAndAsksForTheVoiceOnce() {
        RoadInfoState road = new RoadInfoState();
        EtaModel eta = new EtaModel();
        SpeedAlertTracker<String> tracker = tracker("2", road, eta);
        LabelStyle fifty = limit(50f, 7);

        assertFalse(tracker.updateAlert("road A", fifty, 65f));
        assertTrue(road.speedLimit != null);
        assertTrue(road.speedLimitWarning);
        assertTrue(road.speedLimitCritical);
        assertEquals(15f, eta.speedExcess, 0f);

        assertTrue(tracker.updateAlert("road A", fifty, 66f));
        assertFalse(tracker.updateAlert("road A", fifty, 67f));

        tracker.clearAlert();
        assertNull(road.speedLimit);
        assertFalse(road.speedLimitWarning);
        assertEquals(0f, eta.speedExcess, 0f);
    }

    // Over the limit but within the margin only marks the limit; the "off" level (index 0)
    // never warns however fast; a new road re-arms the voice after it was latched.
    @Test
    public void marginOffSettingAndRoadChange() {
        RoadInfoState road = new RoadInfoState();
        SpeedAlertTracker<String> withMargin = tracker("2", road, new EtaModel());
        LabelStyle fifty = limit(50f, 7);
        withMargin.updateAlert("road A", fifty, 58f);
        assertTrue(road.speedLimitWarning);
        assertFalse(road.speedLimitCritical);
        assertFalse(withMargin.updateAlert("road A", fifty, 58f));

        withMargin.updateAlert("road A", fifty, 80f);
        assertTrue(withMargin.updateAlert("road A", fifty, 80f));
        assertFalse(withMargin.updateAlert("road B", fifty, 80f));
        assertTrue(withMargin.updateAlert("road B", fifty, 80f));

        RoadInfoState road2 = new RoadInfoState();
        SpeedAlertTracker<String> off = tracker("0", road2, new EtaModel());
        off.updateAlert("road A", fifty, 150f);
        assertFalse(off.updateAlert("road A", fifty, 150f));
        assertTrue(road2.speedLimitWarning);
        assertFalse(road2.speedLimitCritical);
    }
}
