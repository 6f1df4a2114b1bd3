/*
 * Reacts to a city picked in the spinner. It saves the city's id to preferences and requests
 * traffic for that city at the last known location. When there is no location fix yet, it shows a
 * fixing-position message, cancels the previous update listener and registers a new one for the
 * selected city with the location manager. Nothing happens, not even the preference write, when
 * the activity has no location provider.
 */
package app.ui.dialogs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.TwitterTrafficActivity;

import app.gps.GpsLocationManager;
import app.gps.LocationSource;
import app.model2.City;
import app.model2.LocationInfo;
import app.preferences.PrefKey;

public class TwitterTrafficSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TwitterTrafficActivity activity;
    public final Spinner spinner;

    public TwitterTrafficSpinnerListener(TwitterTrafficActivity twitterTrafficActivity, Spinner spinner) {
        this.activity = twitterTrafficActivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        City selectedCity = (City) spinner.getItemAtPosition(position);
        LocationSource trafficNotifier = activity.locationProvider;
        if (trafficNotifier != null) {
            // The provider is cast to GpsLocationManager, so any other LocationSource type fails
            // with a ClassCastException.
            LocationInfo l = ((GpsLocationManager) trafficNotifier).getLastLocation();

            // Written before the fix check, so the choice is saved whether or not traffic can be
            // requested now.
            activity.getPreferences().putLong(PrefKey.TWITTER_TRAFFIC_SELECTED_ID, selectedCity.cityId.longValue());
            if (l == null) {
                activity.showEmptyMessage(R.string.gps_connecting_s_fixing_position, false);
                // The old listener is cancelled before the new one is stored and added, so only
                // the latest selection waits for a fix.
                activity.cancelUpdateListener();
                trafficNotifier = activity.locationProvider;
                TwitterTrafficActivity twitterTrafficActivity = activity;
                TwitterTrafficActivity.UpdateListener updateListener = twitterTrafficActivity.updateListener = twitterTrafficActivity.new UpdateListener(selectedCity, null);
                ((GpsLocationManager) trafficNotifier).addListener(updateListener);
                return;
            }
            // Runs only with a fix; the location from the last fix is used.
            TwitterTrafficActivity.requestTraffic(activity, selectedCity.cityId, l.location);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
