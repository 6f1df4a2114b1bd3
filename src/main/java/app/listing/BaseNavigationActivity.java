/*
 * Splash-derived activity that applies its theme before creation, tracks whether it sent itself to
 * the background, and can delay the move to the main menu until a one-time synchronization
 * finishes. onResume logs how the app was started and restores the foreground notification after a
 * self-backgrounding. When Bluetooth launched the app and the screen is off, it sends the task
 * back. proceedToMain first runs a SynchronousJob when the merged-settings key exists and
 * WAS_SYNCHRONIZED is unset, then continues with the superclass flow.
 */
package app.listing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.MainMenuActivity;

import app.core.service.RoamingMonitor;
import app.job.ResultListenerAdapter;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.request.SynchronousJob;
import app.util.ViewUtils;

public abstract class BaseNavigationActivity extends SplashActivity {
	
	public RoamingMonitor navigationState;
	public boolean inBackground = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so it is in place before the superclass's
		// creation work runs.
		ViewUtils.applyTheme(this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		boolean startedViaBluetooth = getIntent().getBooleanExtra("com.welrira.bluetooth.BluetoothAutostartReceiver.EXTRA_STARTED_BY_BLUETOOTH", false);
		
		ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, UserTracker.LOG_TAG, "onResume - %s, inBackground=%b, this=%s",
				startedViaBluetooth ? "app started via bluetooth" : "app started naturally, no info in intent", inBackground, this);
		// inBackground only becomes true in the Bluetooth branch below, so this runs on the first
		// resume after that self-backgrounding.
		if (inBackground) {
			inBackground = false;
			showForegroundNotification();
		}
		// When started by Bluetooth with the screen off, move the app out of the foreground
		if (startedViaBluetooth && !navigationState.isScreenOn()) {
			// moveTaskToBack returns false when the task could not be moved; launching the home
			// screen is the fallback that still hides the app.
			if (!moveTaskToBack(true)) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
			}
			showAutostartNotification();
			// Set after the notification so the next onResume knows to clear it and show the
			// foreground notification.
			inBackground = true;
		}
		// Navigation mode is cleared on every resume, before the superclass resume logic runs.
		getPreferences().putBoolean(PrefKey.IS_NAVIGATION_MODE, false);
		super.onResume();
	}
	
	@Override
	public void showRoamingWarning() {
	}
	
	@Override
	public Intent createNextIntent() {
		return MainMenuActivity.Companion.createIntent(this, getPostEmailData(), getServiceCodeData());
	}
	
	@Override
	public Intent buildMainMenuIntent(Intent menuIntent) {
		return menuIntent;
	}


	@Override
	public void onBackPressed() {
	} // wylaczamy klawisz back

	@Override
	public void proceedToMain() {
		final DefaultPreferences settings = getPreferences();
		// Synchronization happens only while both conditions hold; after a successful result the
		// flag is stored, so later calls skip straight to the superclass.
		if (settings.prefs.contains("com.pellevio.settings.MERGED.1") && !settings.getBoolean(PrefKey.WAS_SYNCHRONIZED)) {
			((TextView) findViewById(R.id.progress_text)).setText(R.string.please_wait_sync);
			getTaskHost().executeWithListener(new ResultListenerAdapter<Void, SynchronousJob>() {
				@Override
				public void onResult(SynchronousJob j, Void result) {
					settings.putBoolean(PrefKey.WAS_SYNCHRONIZED, true);
					// A result sets the flag and then continues; an onChanged callback on its own
					// also continues, but without setting the flag.
					onChanged();
				}

				@Override
				public void onChanged() {
					// The qualified super call reaches the activity's superclass method from
					// inside the anonymous listener.
					BaseNavigationActivity.super.proceedToMain();
				}
			}, new SynchronousJob(false), null);
		} else {
			super.proceedToMain();
		}
	}
}
