package app;

import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The host's part: the device's location manager. Robolectric's SDK 35 refuses the GpsStatus
 * listener API that a device still accepts for this app's target SDK (29); this shadow, registered
 * for every test and the start in robolectric.properties, takes the listeners as such a device does.
 */
@Implements(LocationManager.class)
public class DeviceLocationManager extends ShadowLocationManager {

    public final List<GpsStatus.Listener> statusListeners = new ArrayList<>();

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        synchronized (statusListeners) {
            if (!statusListeners.contains(listener)) {
                statusListeners.add(listener);
            }
        }
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        synchronized (statusListeners) {
            statusListeners.remove(listener);
        }
    }
}
