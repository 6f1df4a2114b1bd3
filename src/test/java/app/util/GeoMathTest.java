package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoMathTest
{
    @Test
    public void projectsOntoSegmentAndClampsToItsEnds()
    {
        double[] p = new double[2];
        GeoMath.projectOntoSegment(p, 5, 3, 0, 0, 10, 0);
        assertEquals(5.0, p[0], 1e-9);
        assertEquals(0.0, p[1], 1e-9);
        GeoMath.projectOntoSegment(p, 15, 3, 0, 0, 10, 0);
        assertEquals(10.0, p[0], 1e-9);
        GeoMath.projectOntoSegment(p, -4, 3, 0, 0, 10, 0);
        assertEquals(0.0, p[0], 1e-9);
    }
}
