package app.ar;

import static org.junit.Assert.assertEquals;

import app.geo2.GeoPoint;
import com.welrira.ar.ARPoint;
import java.util.ArrayList;
import org.junit.Test;

public class ArPointSorterTest {

    @Test
    public void keepsTheTwentyNearestFarthestFirstWithTheirBearings() {
        ArrayList<ARPoint> points = new ArrayList<>();
        // 25 points strung out northwards, then one close by due east.
        for (int i = 1; i <= 25; i++) {
            points.add(new ARPoint(new GeoPoint(52.0 + i * 0.01, 21.0), "north" + i, null, null));
        }
        points.add(new ARPoint(new GeoPoint(52.0, 21.001), "east", null, null));

        ArPointSorter sorter = new ArPointSorter(points);
        assertEquals(0, sorter.getResults().length);

        sorter.origin = new GeoPoint(52.0, 21.0);
        sorter.recalculate();
        ArPointEntry[] results = sorter.getResults();

        assertEquals(20, results.length);
        assertEquals("north19", results[0].point.name);
        assertEquals("east", results[19].point.name);
        assertEquals(90.0, results[19].bearing, 1.0);
        assertEquals(0.0, results[0].bearing, 1.0);
        assertEquals(0.068, results[19].distance, 0.005);
    }
}
