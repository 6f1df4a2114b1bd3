/*
 * Receives local refresh broadcasts that carry serialized trip odometer and location data, keeps
 * the latest decoded values in public fields, and redraws the driving stats preference.
 * Constructing an instance registers it with the process-wide LocalBroadcastManager. Senders build
 * matching intents with buildRefreshIntent, and onReceive decodes them and triggers the refresh.
 */
package ui.servicetime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.welrira.ui.components.DrivingStatsPreference;
import com.welrira.utils.DataChunkParcelable;

import app.model2.LocationInfo;
import app.model2.TripOdometers;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;

public abstract class AbstractDrivingStatsReceiver extends BroadcastReceiver {

	public TripOdometers analyzerData;
	public LocationInfo locationInfo;

	public final android.support.v4.content.LocalBroadcastManager broadcastManager;

	public AbstractDrivingStatsReceiver(Context context) {
		broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
		// The action must match the one set in buildRefreshIntent, or sent intents never reach
		// this receiver.
		broadcastManager.registerReceiver(this, new IntentFilter("com.welrira.ui.components.REFRESH_DRIVING_STATS"));
	}

	public static Intent buildRefreshIntent(TripOdometers analyzerData, LocationInfo locationInfo) {
		Intent intent = new Intent("com.welrira.ui.components.REFRESH_DRIVING_STATS");
		// These extra keys must match the keys onReceive reads; the model objects travel wrapped
		// as data chunks.
		intent.putExtra("param.analyzer_data", DataChunkParcelable.wrap(analyzerData));
		intent.putExtra("param.location_info", DataChunkParcelable.wrap(locationInfo));

		return intent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean needsUpdate = false;
		ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting",
				"DrivingStatsReceiver onReceive called %s", this);

		TripOdometers analyzerData = null;
		DataChunkParcelable analyzerDataParcelable = DataChunkParcelable.fromIntent(intent, "param.analyzer_data");
		if (analyzerDataParcelable != null) {
			analyzerData = new TripOdometers(analyzerDataParcelable.chunk);
		}

		LocationInfo locationInfo = null;
		DataChunkParcelable locationDataParcelable = intent.getParcelableExtra("param.location_info");
		if (locationDataParcelable != null) {
			locationInfo = new LocationInfo(locationDataParcelable.getChunk());
		}

		// Only extras that decoded replace the stored values, so an intent with just location
		// keeps the previous odometer data; the refresh runs when at least one arrived.
		if (analyzerData != null) {
			this.analyzerData = analyzerData;
			needsUpdate = true;
		}
		if (locationInfo != null) {
			this.locationInfo = locationInfo;
			needsUpdate = true;
		}

		if (needsUpdate) {
			// The cast assumes the instance is a DrivingStatsReceiver, the subclass that holds the
			// preference.
			DrivingStatsPreference.refresh(((DrivingStatsReceiver) this).preference);
		}
	}

}
