/*
 * Decides whether mock locations are in use. Before Android M it reads the mock_location secure
 * setting. From M on, it scans the given recorded locations for one whose provider is GPS_MOCK.
 * The result is null on M or later when the list is null.
 */
package app.gps;

import app.util.ItemIterator;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.location.gps.tag.DownloadQueue;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.util.ImmutableArrayCollection;

public class MockLocationDetector implements DownloadQueue {
    public final Context context;

    public MockLocationDetector(Context context) {
        this.context = context;
    }

    public Boolean isMockLocationEnabled(LocationList locationList) {
        Boolean detected = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Any stored value other than "0" counts as enabled.
            detected = !Settings.Secure.getString(this.context.getContentResolver(), "mock_location").equals("0");
        }
        // otherwise look for a mocked GPS fix in the recorded locations
        if (detected == null && locationList != null) {
            // Starts at false, so an empty list reports no mocking; the loop stops at the first
            // GPS_MOCK entry.
            detected = false;
            ItemIterator iterator = new ItemIterator(locationList);
            while(iterator.hasNext()) {
                LocationInfo location = (LocationInfo)iterator.next();
                if (LocationInfo.LocationProvider.GPS_MOCK == location.provider) {
                    detected = true;
                    break;
                }
            }
        }
        return detected;
    }
}
