/*
 * Classifies a fix by provider and builds LocationInfo records from fixes. providerType returns
 * GPS or GPS_MOCK for "gps", depending on the mock flag, and NETWORK for "network". For "fused" it
 * returns FUSED or ENFORCED_FUSED, depending on the fix's enforced flag, and UNKNOWN for anything
 * else.
 */
package app.gps;

import app.geo2.GeoPoint;
import app.model2.LocationInfo;

import java.util.Date;

public class LocationRecordFactory {

    public static LocationInfo.LocationProvider providerType(LocationFix fix) {
        String provider = fix.location.getProvider();
        return ("gps".equals(provider)) ? (fix.location.isFromMockProvider() ? LocationInfo.LocationProvider.GPS_MOCK : LocationInfo.LocationProvider.GPS) :
            ("network".equals(provider) ? LocationInfo.LocationProvider.NETWORK : ("fused".equals(provider) ? (fix.enforced ? LocationInfo.LocationProvider.ENFORCED_FUSED : LocationInfo.LocationProvider.FUSED) : LocationInfo.LocationProvider.UNKNOWN));
    }

    public final LocationInfo createRecord(LocationFix fix, float kilometresSpeed, float bearing, boolean hasFix, boolean approximated) {
        Date timestamp = new Date(fix.getTime());
        Date systemTime = new Date(System.currentTimeMillis());
        // The first accuracy value is 0 for approximated records, null when hasFix is set, and
        // otherwise the fix accuracy; the speed for 36 km/h becomes about 10 m/s.
        LocationInfo locationInfo = new LocationInfo(
                new GeoPoint(fix.getLatitude(), fix.getLongitude()),
                // km/h to m/s
                Float.valueOf(0.2777778F * kilometresSpeed), Float.valueOf(bearing),
                approximated ? Float.valueOf(0.0F) : ((hasFix) ? null : fix.getAccuracy()),
                timestamp, fix.getAccuracy(), systemTime, timestamp, providerType(fix));
        return locationInfo;
    }
}
