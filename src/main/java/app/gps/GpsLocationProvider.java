/*
 * Keeps the base GPS thread but turns off its watchdog, location update registration, GPS restart,
 * listener notification and fallback provider by overriding each with an empty body or null.
 * negate passes its argument through unchanged. destroy only unregisters the status receiver and
 * stops the thread's looper.
 */
package app.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;

public class GpsLocationProvider extends GpsLocationThread {
    @SuppressLint("MissingPermission")
    public GpsLocationProvider(Context context, int intervalSeconds, LocationRecordFactory sink, GpsUpdates listener, LocationHistory locationHistory) {
        super(context, intervalSeconds, sink, listener, locationHistory);
    }

    @Override
    public LocationProviderBase createFallbackProvider(Context context, Looper looper, LocationCallback listener, LocationRecordFactory sink) {
        // Null means this provider has no fallback provider.
        return null;
    }

    @Override
    public void registerGpsStatus() {

    }

    @Override
    public void scheduleWatchdog() {
        // don't
    }

    @Override
    public void registerLocationUpdates() {
        // don't
    }

    @Override
    public void restartGps() {
        // don't
    }

    @Override
    public boolean negate(boolean animate) {
        return animate;
    }

    @Override
    public void notifyListener(final LocationSubscriber listener) {
        // don't
    }

    @Override
    public void destroy() {
        // statusReceiver is inherited from GpsLocationThread.
        context.unregisterReceiver(statusReceiver);

        Looper looper = getLooper();

        // Checked because getLooper can return null, and then there is nothing to quit.
        if (looper != null) {
            looper.quit();
        }
    }
}
