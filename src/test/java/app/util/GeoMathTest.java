package app.util;

import static org.junit.Assert.assertEquals;

import app.geo2.Coordinate;
import app.geo2.PreciseGeoPoint;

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
    @Test
    public void measuresGreatCircleDistanceAndBearingInKilometresAndRadians()
    {
        Coordinate warsaw = new PreciseGeoPoint(52.2297, 21.0122);
        Coordinate krakow = new PreciseGeoPoint(50.0647, 19.9450);
        // About 252 km on the app's sphere (one degree of latitude is 111.06 km).
        assertEquals(252.0, GeoMath.distance(warsaw, krakow), 1.5);
        assertEquals(GeoMath.distance(warsaw, krakow), GeoMath.distance(50.0647, 19.9450, 52.2297, 21.0122), 1e-9);
        assertEquals(GeoMath.KM_PER_DEGREE, GeoMath.distance(0, 0, 1, 0), 1e-9);
        // Kraków lies south-south-west of Warsaw; due east along the equator is a quarter turn.
        assertEquals(Math.toRadians(198.0), GeoMath.bearing(warsaw, krakow) + 2 * Math.PI, Math.toRadians(1.0));
        assertEquals(Math.PI / 2, GeoMath.bearing(new PreciseGeoPoint(0, 10), new PreciseGeoPoint(0, 11)), 1e-9);
        assertEquals(GeoMath.KM_PER_DEGREE / 2, GeoMath.kmPerLonDegree(60.0), 1e-9);
    }

    @Test
    public void destinationWalksTheGivenMetresAlongTheBearing()
    {
        Coordinate start = new PreciseGeoPoint(52.0, 21.0);
        double bearing = Math.toRadians(40.0);
        Coordinate end = GeoMath.destination(start, bearing, 1500.0);
        assertEquals(1.5, GeoMath.distance(start, end), 1e-6);
        assertEquals(bearing, GeoMath.bearing(start, end), 1e-4);
        // A route point put 50 m to the side of a northbound path lies due east of it.
        Coordinate side = GeoMath.destination(start, Math.PI / 2, 50.0);
        assertEquals(start.getLatitude(), side.getLatitude(), 1e-6);
        assertEquals(0.05, GeoMath.distance(start, side), 1e-9);
    }
}
