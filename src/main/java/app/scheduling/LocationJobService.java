/*
 * Job-scheduler counterpart of the one-shot location service: a started job asks for one low-power
 * location fix, stores it as the last widget location, refreshes the widget lists and finishes.
 * onStartJob keeps the job parameters in jobParams so that the later, asynchronous listener
 * callback can pass them to jobFinished. Fixes are requested only while the screen is on or when
 * the job's transient extras set "clear.cache"; otherwise the job ends at once.
 */
package app.scheduling;

import app.util.GeoMath;
import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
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

@TargetApi(26)
public class LocationJobService extends JobService implements LocationListener {

	public static final Logger log = LoggerFactory.getLogger(LocationJobService.class);
	public JobParameters jobParams;

	@Override public void onLocationChanged(Location location) {
		log.error("onLocationChanged({})", location);

		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		// A fix is skipped only when both coordinates fail GeoMath.isNonZero; the lists are
		// refreshed either way.
		if (GeoMath.isNonZero(latitude) || GeoMath.isNonZero(longitude)) {
			// The application context is one object per process, so this lock is shared with the
			// other location service that writes the same key.
			synchronized (getApplicationContext()) {
				new DefaultPreferences(this).putLong(PrefKey.LAST_WIDGET_LOCATION, new GeoPoint(latitude, longitude).toPacked());
			}
		}

		WidgetProvider.refreshLists(this);
		jobFinished(jobParams, false);
		stopLocationUpdates();
	}

	@Override public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override public void onProviderEnabled(String provider) {}

	@Override public void onProviderDisabled(String provider) {}

	@Override public boolean onStartJob(JobParameters params) {
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		jobParams = params;

		boolean forceUpdate = params.getTransientExtras().getBoolean("clear.cache", false);
		if(powerManager.isScreenOn() || forceUpdate) {
			try {
				Criteria criteria = new Criteria();
				criteria.setPowerRequirement(Criteria.POWER_LOW);
				locationManager.requestSingleUpdate(criteria, this, getMainLooper());
			} catch (Exception e) {
				log.error("Unable to update location", e);
				stopLocationUpdates();
				// A failed request ends the job and asks for it to be rescheduled.
				jobFinished(jobParams, true);
			}
		} else {
			// With the screen off and no forced update, the job ends and asks to be rescheduled.
			jobFinished(params, true);
		}

		// Returning true tells the scheduler that work may still be pending: every path either
		// calls jobFinished itself or leaves that to onLocationChanged.
		return true;
	}

	@Override public boolean onStopJob(JobParameters params) {
		stopLocationUpdates();
		// Returning false means a job stopped by the system is not rescheduled.
		return false;
	}

	public final void stopLocationUpdates() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		manager.removeUpdates(this);
	}
}
