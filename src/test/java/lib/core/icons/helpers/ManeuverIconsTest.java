package lib.core.icons.helpers;

import static org.junit.Assert.assertEquals;

import app.json.JsonObject;
import app.model2.NavigationCue;

import com.welrira.WelriRa.R;

import org.junit.Test;

public class ManeuverIconsTest {

    private static NavigationCue turnCue(int turn, Integer descent) {
        JsonObject data = new JsonObject();
        data.entries.put("turn", (byte) turn);
        if (descent != null) {
            data.entries.put("descent", (byte) descent.intValue());
        }
        JsonObject cue = new JsonObject();
        cue.entries.put("index", 3);
        cue.entries.put("distance", 0.4F);
        cue.entries.put("type", (short) 1);
        cue.entries.put("data", data);
        return new NavigationCue(cue);
    }

    @Test
    public void turnCodesPickTheirIconsAndRoundaboutExitsTheRoundaboutOnes() {
        assertEquals(R.string.svg_m_RIGHT, ManeuverIcons.maneuverKey(turnCue(4, null), false).resourceId);
        assertEquals(R.string.svg_m_KEEP_LEFT, ManeuverIcons.maneuverKey(turnCue(10, null), false).resourceId);
        assertEquals(R.string.svg_m_R_SHARP_LEFT, ManeuverIcons.maneuverKey(turnCue(5, 2), false).resourceId);
        assertEquals(R.string.svg_m_R_U_TURN, ManeuverIcons.maneuverKey(turnCue(0, 255), false).resourceId);
    }

    @Test
    public void finalStepShowsTheDestinationAndUnknownCodesGoStraight() {
        assertEquals(R.string.svg_m_DESTINATION, ManeuverIcons.maneuverKey(turnCue(3, null), true).resourceId);
        assertEquals(R.string.svg_m_STRAIGHT, ManeuverIcons.maneuverKey(turnCue(9, null), false).resourceId);
    }
}
