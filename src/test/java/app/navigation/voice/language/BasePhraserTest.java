package app.navigation.voice.language;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.audio.AudioEntry;
import app.navigation.voice.Maneuver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BasePhraserTest {

    private static List<String> say(AudioEntry entry, boolean first, boolean maneuverFlag) {
        List<String> sentence = new ArrayList<String>();
        EnglishPhraser.INSTANCE.buildSentence(sentence, entry, first, maneuverFlag);
        return sentence;
    }

    @Test
    public void turnsRoundaboutsAndWaypointsAreSpokenFromTheirSamples() {
        assertEquals(Arrays.asList("200", "turn", "left"),
                say(new AudioEntry(Maneuver._200_METRES, Maneuver.TURN_LEFT, Maneuver.EMPTY), true, true));
        assertEquals(Arrays.asList("then", "100", "roundabout", "right", "3rd", "sliproad"),
                say(new AudioEntry(Maneuver._100_METRES, Maneuver.TURN_RIGHT, Maneuver._3RD_SLIP_ROAD), false, false));
        // A waypoint's suffix is its ordinal, not a roundabout exit.
        assertEquals(Arrays.asList("2nd", "waypoint"),
                say(new AudioEntry(Maneuver.EMPTY, Maneuver.WAYPOINT, Maneuver._2ND), true, true));
    }

    @Test
    public void queuedSampleIdsMapBackToManeuvers() {
        int[] queued = {Maneuver._200_METRES.id, Maneuver.TURN_LEFT.id, 0, 10000};
        assertArrayEquals(new Maneuver[]{Maneuver._200_METRES, Maneuver.TURN_LEFT}, Maneuver.REGISTRY.fromIds(queued));
    }
}
