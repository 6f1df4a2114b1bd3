/*
 * IntentService that requests a single low-power location fix when the screen is on or the intent
 * carries "clear.cache". The fix is stored as the packed last widget location, and the widget
 * lists are refreshed. The fix arrives on the main looper, apart from onHandleIntent's worker
 * thread, and the listener is removed after that one fix.
 */
package app.scheduling;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.geo2.GeoPoint;
import app.widget.provider.WidgetProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OneShotLocationService extends IntentService implements LocationListener {

	public static final Logger log = LoggerFactory.getLogger(OneShotLocationService.class);

	/**
	 * The worker thread is named after the class's simple name.
	 */
	public OneShotLocationService() {
		super(OneShotLocationService.class.getSimpleName());
	}

	@Override public void onHandleIntent(Intent intent) {
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean forceUpdate = intent.getBooleanExtra("clear.cache", false);
		if (powerManager.isScreenOn() || forceUpdate) {
			try {
				Criteria criteria = new Criteria();
				criteria.setPowerRequirement(Criteria.POWER_LOW);
				locationManager.requestSingleUpdate(criteria, this, getMainLooper());
			} catch (Exception e) {
				log.error("Unable to update location", e);
				// If the request threw, for example because location permission is missing, the
				// listener is removed so nothing stays registered.
				stopLocationUpdates();
			}
		}
	}

	@Override public void onLocationChanged(Location location) {
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		// Only the exact point (0, 0) is skipped; (0.0, 12.3) is still stored.
		if (!(latitude == 0 && longitude == 0)) {
			// The lock is on the process-wide application context, shared with the job service
			// writing the same key.
			synchronized (getApplicationContext()) {
				new DefaultPreferences(this).putLong(PrefKey.LAST_WIDGET_LOCATION, new GeoPoint(latitude, longitude).toPacked());
			}
		}
		WidgetProvider.refreshLists(this);
		stopLocationUpdates();
	}

	@Override public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override public void onProviderEnabled(String provider) {}

	@Override public void onProviderDisabled(String provider) {}

	public final void stopLocationUpdates() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		manager.removeUpdates(OneShotLocationService.this);
	}
}
