package app.util;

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

    public static void splitDegrees(double d, short buf[], int ofs)
    {
        // Works in hundredths of an arc-second, 360000 per degree, rounded half away from zero.
        // 12.3456 writes 12, 20, 44, 16 at ofs..ofs+3. A negative input makes every part negative.
        int sec100 = (int)(360000.0D * d + (d < 0.0D ? -0.5F : 0.5F));
        buf[ofs + 3] = (short)(sec100 % 100);
        int m = sec100 / 100;
        buf[ofs + 2] = (short)(m % 60);
        int h = m / 60;
        buf[ofs + 1] = (short)(h % 60);
        buf[ofs + 0] = (short)(h / 60);
    }

    public static StringBuffer appendDegrees(StringBuffer sb, double d, char pos, char neg)
    {
        if(d > 0.0D)
            sb.append(pos);
        else
        if(d < 0.0D)
            sb.append(neg);
        // 12.3456 with pos 'N' gives N12°20'44.16", and zero gets no sign character.
        int sec100 = (int)(360000D * d + 0.5D);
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
}
