package app.map.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomModelTest {

    // The map's zoom buttons step through the zoom levels and the map opens again at the zoom
    // last chosen; zooming out past 5 reports a far view (the map stops following the user there).
    @Test
    public void zoomButtonsStepThroughTheLevelsAndTheMapReopensAtTheLastZoom() {
        DefaultPreferences preferences = new DefaultPreferences(RuntimeEnvironment.getApplication());
        preferences.putFloat(PrefKey.MAP_ZOOM_EXPLICIT_VALUE, 2.0f);
        ZoomModel zoom = new ZoomModel(preferences);

        assertEquals(1.0f, zoom.stepCloser().zoomValue, 0.0f);
        assertEquals(2.0f, zoom.stepFarther().zoomValue, 0.0f);
        assertEquals(3.0f, zoom.stepFarther().zoomValue, 0.0f);
        assertFalse(zoom.stepFarther().autoMode);
        ZoomModel.ZoomStep far = zoom.stepFarther();
        assertEquals(10.0f, far.zoomValue, 0.0f);
        assertTrue(far.autoMode);

        assertEquals(10.0f, new ZoomModel(preferences).getValue(), 0.0f);
    }

    // The closest and the farthest level are the ends: a further step stays there.
    @Test
    public void stepsStopAtTheClosestAndFarthestLevels() {
        DefaultPreferences preferences = new DefaultPreferences(RuntimeEnvironment.getApplication());
        preferences.putFloat(PrefKey.MAP_ZOOM_EXPLICIT_VALUE, 0.1f);
        ZoomModel zoom = new ZoomModel(preferences);
        assertEquals(0.1f, zoom.stepCloser().zoomValue, 0.0f);

        zoom.setExplicitValue(5000.0f, true);
        assertEquals(5000.0f, zoom.stepFarther().zoomValue, 0.0f);
    }
}
