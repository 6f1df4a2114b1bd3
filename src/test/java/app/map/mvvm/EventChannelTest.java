package app.map.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.map.speed.contract.SpeedStateInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventChannelTest {

    private final List<SpeedStateInfo> changes = new ArrayList<>();
    private EventChannel channel;

    @Before
    public void setUp() {
        MapEventBus bus = new MapEventBus();
        bus.subscribe(info -> {
            changes.add(info);
            return true;
        }, event -> Unit.INSTANCE);
        channel = new EventChannel(bus);
    }

    @Test
    public void selectingASearchResultMarksThePlaceAndClosesTheList() {
        channel.send(MapEventType.MULTIPLE_SEARCH_RESULTS_RECEIVED);
        assertTrue(channel.mapState.contains(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS));

        channel.send(MapEventType.SEARCH_RESULT_SELECTED);

        assertTrue(channel.mapState.contains(MapOverlayPhase.PLACE_MARKED));
        assertTrue(channel.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED));
        assertTrue(channel.mapState.contains(MapOverlayPhase.SEARCH_RESULT_EXPLORED));
        assertFalse(channel.mapState.contains(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS));
        SpeedStateInfo last = changes.get(changes.size() - 1);
        assertTrue(last.added.contains(MapOverlayPhase.PLACE_MARKED));
        assertTrue(last.removed.contains(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS));
    }

    @Test
    public void backPressClosesOnlyTheTopLayerAndUnchangedStateIsNotReported() {
        channel.send(MapEventType.SINGLE_SEARCH_RESULT_RECEIVED);
        channel.send(MapEventType.PLACE_DESCRIPTION_EXPANDED);
        assertTrue(channel.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED));

        channel.send(MapEventType.BACK_PRESSED);
        assertTrue(channel.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED));
        assertTrue(channel.mapState.contains(MapOverlayPhase.PLACE_MARKED));

        channel.send(MapEventType.BACK_PRESSED);
        assertFalse(channel.mapState.contains(MapOverlayPhase.PLACE_MARKED));
        assertTrue(channel.mapState.contains(MapOverlayPhase.MAP_OPTIONS_COLLAPSED));

        int reported = changes.size();
        channel.send(MapEventType.MAP_OPTIONS_COLLAPSED);
        assertEquals(reported, changes.size());
    }
}
