package app.util;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.geo2.PreciseGeoPoint;
import app.search3.Marker;

public final class GeoMath implements Marker
{

    public static boolean equalsNullable(Object a, Object b) {
        return (a == b) || ((a != null) && a.equals(b));
    }

    /**
     * Writes into projectedPoint[0..1] the nearest point to (x,y) on segment (a,b)-(c,d). A
     * zero-length segment gives (a,b).
     */
    public static void projectOntoSegment(double projectedPoint[], double x, double y, double a, double b, double c, double d)
    {
        c -= a;
        d -= b;
        if(c == 0.0D && d == 0.0D)
        {
            projectedPoint[0] = a;
            projectedPoint[1] = b;
        } else
        {
            double u = (y - b) * d + (x - a) * c;
            // Clamping u at 0 pins points before the start to (a,b). Using the larger of u and the
            // squared length pins points past the end to (c,d): segment (0,0)-(10,0) with point
            // (15,3) gives u 150 and (10,0).
            u = Math.max(u, 0.0D);
            double length = Math.max(d * d + c * c, u);
            projectedPoint[0] = c * u / length + a;
            projectedPoint[1] = d * u / length + b;
        }
    }

    public static void splitDegrees(double degrees, short buf[], int ofs)
    {
        // Works in hundredths of an arc-second, 360000 per degree, rounded half away from zero.
        // 12.3456 writes 12, 20, 44, 16 at ofs..ofs+3. A negative input makes every part negative.
        int sec100 = (int)(360000.0D * degrees + (degrees < 0.0D ? -0.5F : 0.5F));
        buf[ofs + 3] = (short)(sec100 % 100);
        int m = sec100 / 100;
        buf[ofs + 2] = (short)(m % 60);
        int h = m / 60;
        buf[ofs + 1] = (short)(h % 60);
        buf[ofs + 0] = (short)(h / 60);
    }

    public static StringBuffer appendDegrees(StringBuffer sb, double degrees, char pos, char neg)
    {
        if(degrees > 0.0D)
            sb.append(pos);
        else
        if(degrees < 0.0D)
            sb.append(neg);
        // 12.3456 with pos 'N' gives N12°20'44.16", and zero gets no sign character.
        int sec100 = (int)(360000D * Math.abs(degrees) + 0.5D);
        sec100 = Math.abs(sec100);
        sb.append(sec100 / 360000);
        sb.append('\260');
        int m = sec100 % 360000;
        int i = m / 6000;
        if(i >= 0 && i < 10)
            sb.append('0');
        sb.append(i);
        sb.append('\'');
        m %= 6000;
        i = m / 100;
        if(i >= 0 && i < 10)
            sb.append('0');
        sb.append(i);
        sb.append('.');
        i = m % 100;
        if(i >= 0 && i < 10)
            sb.append('0');
        sb.append(i);
        sb.append('"');
        return sb;
    }

    /**
     * An in-place quicksort of the inclusive range first..last. Both bounds must be valid indices.
     */
    public static void sortInts(int values[], int first, int last)
    {
        int p = values[(first + last) / 2];
        int i = first;
        int j = last;
        do
        {
            for(; values[i] < p; i++);
            for(; values[j] > p; j--);
            if(i <= j)
            {
                int swap = values[i];
                values[i] = values[j];
                values[j] = swap;
                i++;
                j--;
            }
        } while(i <= j);
        if(first < j)
            sortInts(values, first, j);
        if(i < last)
            sortInts(values, i, last);
    }

    public static double toDecimalDegrees(int deg, int min, int sec, int ds)
    {
        // Inverse of splitDegrees, where ds is hundredths of a second: (12, 20, 44, 16) gives
        // 12.3456.
        double result = ds / 100D + (double)sec;
        result /= 60D;
        result += (double)min;
        result /= 60D;
        result += (double)deg;
        return result;
    }

    /**
     * Kilometres in one degree of latitude, the figure the map code uses throughout.
     */
    public static final double KM_PER_DEGREE = 111.0635883412729;

    /**
     * Radius of the sphere on which one degree of arc is KM_PER_DEGREE long.
     */
    public static final double EARTH_RADIUS_KM = KM_PER_DEGREE * 180.0 / Math.PI;

    /**
     * Great-circle distance in kilometres.
     */
    public static double distance(Coordinate a, Coordinate b) {
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    /**
     * Great-circle distance in kilometres between two points given in degrees (haversine).
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double sinLat = Math.sin((phi2 - phi1) / 2.0);
        double sinLon = Math.sin(Math.toRadians(lon2 - lon1) / 2.0);
        double h = sinLat * sinLat + Math.cos(phi1) * Math.cos(phi2) * sinLon * sinLon;
        return 2.0 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(Math.min(1.0, h)));
    }

    /**
     * Initial great-circle bearing from one point to another in radians, clockwise from north.
     */
    public static double bearing(Coordinate from, Coordinate to) {
        double phi1 = Math.toRadians(from.getLatitude());
        double phi2 = Math.toRadians(to.getLatitude());
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double y = Math.sin(dLon) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLon);
        return Math.atan2(y, x);
    }

    /**
     * The point reached from start after the given metres along the great circle with the given
     * bearing (radians, clockwise from north).
     */
    public static Coordinate destination(Coordinate start, double bearing, double meters) {
        double delta = meters / 1000.0 / EARTH_RADIUS_KM;
        double phi1 = Math.toRadians(start.getLatitude());
        double lambda1 = Math.toRadians(start.getLongitude());
        double sinPhi2 = Math.sin(phi1) * Math.cos(delta) + Math.cos(phi1) * Math.sin(delta) * Math.cos(bearing);
        double phi2 = Math.asin(Math.max(-1.0, Math.min(1.0, sinPhi2)));
        double lambda2 = lambda1 + Math.atan2(Math.sin(bearing) * Math.sin(delta) * Math.cos(phi1),
                Math.cos(delta) - Math.sin(phi1) * sinPhi2);
        return new PreciseGeoPoint(Math.toDegrees(phi2), Math.toDegrees(lambda2));
    }

    /**
     * Kilometres in one degree of longitude at the given latitude.
     */
    public static double kmPerLonDegree(double latitude) {
        return KM_PER_DEGREE * Math.cos(Math.toRadians(latitude));
    }

    /**
     * Middle of the box (x is the latitude, y the longitude).
     */
    public static Coordinate center(g.a.tf.model.Bounds bounds) {
        return new PreciseGeoPoint(lerp(bounds.minX(), bounds.maxX(), 0.5), lerp(bounds.minY(), bounds.maxY(), 0.5));
    }

    /**
     * Point at fraction t of the way from a to b, interpolating both degrees linearly.
     */
    public static Coordinate interpolate(Coordinate a, Coordinate b, double t) {
        return new PreciseGeoPoint(lerp(a.getLatitude(), b.getLatitude(), t), lerp(a.getLongitude(), b.getLongitude(), t));
    }

    /**
     * Direction of the vector (dx east, dy north) in radians, clockwise from north.
     */
    public static double angle(double dx, double dy) {
        return Math.atan2(dx, dy);
    }

    /**
     * One coordinate of the step that moves a segment start to its point nearest the origin: d
     * is the segment's extent on that axis, t the projection and ld the squared length.
     */
    public static double projectionStep(double d, double t, double ld) {
        return d * t / ld;
    }

    public static boolean isNonZero(double value) {
        return value != 0.0;
    }

    public static boolean isDefined(float value) {
        return !Float.isNaN(value);
    }

    public static boolean nearlyEqual(double a, double b) {
        return Math.abs(a - b) <= 1e-9 * Math.max(1.0, Math.max(Math.abs(a), Math.abs(b)));
    }

    public static float round(float value) {
        return Math.round(value);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : value > max ? max : value;
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static float clampUnit(float value) {
        return clamp(value, 0.0F, 1.0F);
    }

    public static double lerp(double from, double to, double t) {
        return from + (to - from) * t;
    }

    /**
     * Position of value between min (0) and max (1), clamped to that range.
     */
    public static double normalize(double value, double min, double max) {
        return (clamp(value, min, max) - min) / (max - min);
    }
}
