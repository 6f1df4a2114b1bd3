package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapCameraTest {

    @Test
    public void aProjectedPointUnprojectsToItself() {
        MapCamera camera = new MapCamera(new GeoPoint(52.23, 21.01), 0.0, 2000.0, null);
        camera.resize(1080, 1920);

        float[] east = new float[2];
        float[] north = new float[2];
        assertTrue(camera.projectToScreen(east, new GeoPoint(52.23, 21.013)));
        assertTrue(camera.projectToScreen(north, new GeoPoint(52.232, 21.01)));
        // Unrotated, east lies to the right of north's column and north lies higher up the screen.
        assertTrue(east[0] > north[0]);
        assertTrue(north[1] < east[1]);

        Coordinate back = camera.unproject(east[0], east[1]);
        assertEquals(52.23, back.getLatitude(), 1e-5);
        assertEquals(21.013, back.getLongitude(), 1e-5);
    }
}
