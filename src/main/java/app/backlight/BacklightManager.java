/*
 * Keeps an attached activity's window lit and dims it after a quiet spell. attach applies
 * brightness and schedules a DimTask on the main-looper handler. When the task fires after
 * IDLE_DELAY it clears idle, and applyBrightness then asks isDimmed and passes the result to
 * setLight. LightReceiver turns broadcasts and battery changes into updates of shared state
 * (permanentFlags, idle, attentionState, dimEnabled, daytime, chargerPlugged), followed by
 * applyBrightness or resetDim. pendingDim and stopped are guarded by the instance lock, and after
 * release no new dim is scheduled.
 */
package app.backlight;

import app.util.PlatformUtils;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.light.DimLockFrameLayout;
import com.welrira.scribe.model.LogCategory;
import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyDisplaySettingsPreferenceActivity;

import app.listing.DataSourceHolder;
import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.logs.client.LogCategory2;
import app.logs.wrapper.LogEventSender;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.ui.dialogs.DialogType;
import app.ui2.PermissionDialogController;
import app.ui3.CompatAlertBuilder;
import app.ui3.CustomToast;

import android.support.v4.content.LocalBroadcastManager;

public final class BacklightManager extends BacklightManagerBase {
	/**
	 * Delay in milliseconds, 30 seconds, before DimTask allows dimming.
	 */
	private static final long IDLE_DELAY = 30000;
	public final LightReceiver lightReceiver;

	public DefaultPreferences settings;
	public DataSourceHolder settingsHost;
	public DimLockFrameLayout dimLayout;
	/**
	 * Bit mask of reasons to stay fully lit: PERMANENT_ON ORs bits in, PERMANENT_OFF clears them,
	 * and any set bit blocks dimming.
	 */
	public int permanentFlags;
	public boolean stopped;
	/**
	 * Only ever ORed to true; it records that system automatic brightness was on so
	 * enableAutoBrightness can restore it.
	 */
	public boolean autoBrightnessMode;
	public boolean dimEnabled;
	/**
	 * Starts true, so nothing dims until onManeuver finds the next maneuver far enough away.
	 */
	public boolean attentionState = true;
	/**
	 * DimTask sets it false, which is the only way isDimmed can return true; resets set it back to
	 * true.
	 */
	public boolean idle = true;
	public DimTask pendingDim;
	public final ClientEventLoggerApi logger;

	public BacklightManager(Context context, DefaultPreferences settings) {
		super(context);

		this.settings = settings;
		this.lightReceiver = new LightReceiver();
		this.logger = ClientEventLogger.getInstance();
	}

	/**
	 * Window and activity are set before applyBrightness so setLight can reach the window. Dimming
	 * stays off until a DIM_ENABLE broadcast turns it on.
	 */
	public void attach(Activity activity) {
		this.activity = activity;
		this.window = activity.getWindow();
		this.settingsHost = activity instanceof DataSourceHolder ? (DataSourceHolder) activity : null;
		this.dimEnabled = false;
		this.applyBrightness();
		this.scheduleDim(true);
	}

	/**
	 * With replace true, the pending task is removed and the 30-second countdown restarts; with
	 * replace false, a pending task keeps its deadline. Nothing is scheduled while already dimmed
	 * or while a permanent flag is set.
	 */
	public final void scheduleDim(boolean replace) {
		((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "e",
				"start scheduleDim (%b, %b, %b)", replace, !idle, hasPermanentFlags());

		if (!idle || hasPermanentFlags()) {
			return;
		}

		synchronized (this) {
			if (stopped) {
				return;
			}
			if (pendingDim != null) {
				if (!replace) {
					return;
				}
				handler.removeCallbacks(pendingDim);
			}

			pendingDim = new DimTask();
			((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "e",
					"scheduleDim(%b) before sendMessageDelayed", replace);
			handler.sendMessageDelayed(Message.obtain(handler, pendingDim), IDLE_DELAY);
		}
	}

	/**
	 * Switches the system to manual brightness so the window value applies, first noting whether
	 * automatic mode was on.
	 */
	public void syncAutoBrightness() {
		this.autoBrightnessMode |= this.isAutoBrightnessEnabled();
		if (this.autoBrightnessMode) {
			setAutoBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
	}

	public final float getDimBrightness() {
		return this.daytime ? 0.1f : 0.01f;
	}

	public final boolean isAutoBrightnessEnabled() {
		return Settings.System.getInt(this.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	}


	/**
	 * True only when all six conditions hold: the countdown fired, attention is not needed, smart
	 * brightness is on, dimming was enabled by broadcast, the device is not charging with the
	 * charger preference on, and no permanent flag is set.
	 */
	public final boolean isDimmed() {
		boolean wasIddle = !idle;
		boolean notState = !attentionState;
		boolean smartBrightness = settings.getBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_SMART);
		boolean available = dimEnabled;
		boolean charger = !(settings.getBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_CHARGER) && chargerPlugged);
		boolean permanentFlags = !hasPermanentFlags();

		((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "e",
				"isDimmed: !onEvent=%b, !attentionState=%b, backlag_brightness_smart=%b, dimAvailable=%b, !backlight_charger&&chargerPlugged=%b !isPermanent()=%b %s t: %s",
				wasIddle, notState, smartBrightness, available, charger, permanentFlags, Integer.toBinaryString(this.permanentFlags), pendingDim);
		return wasIddle && notState && smartBrightness && available && charger && permanentFlags;
	}

	public final boolean hasPermanentFlags() {
		return this.permanentFlags != 0x0;
	}

	/**
	 * Undims until a new DimTask fires 30 seconds later.
	 */
	public final void resetDim() {
		if (dimLayout != null) {
			dimLayout.unlock();
		}
		idle = true;
		scheduleDim(true);
		applyBrightness();
	}

	/**
	 * With the brightness-type preference on, the day or night percentage applies: 60 gives 0.6,
	 * and when dimmed it becomes 0.1 by day or 0.01 at night. A value of 0 clears keep-screen-on
	 * and hands brightness back to the system with automatic mode restored. With the preference
	 * off, a dimmed screen uses the dim level in manual mode and otherwise the system default.
	 */
	public final void applyBrightness() {
		if (settings.getBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE)) {
			boolean dayMode = !new DefaultPreferences(context).getBoolean(PrefKey.NIGHT_VISION);
			float prefsLight = settings.getFloat(dayMode ? PrefKey.BACKLIGHT_BRIGHTNESS_DAY : PrefKey.BACKLIGHT_BRIGHTNESS_NIGHT) / 100.0f;
			boolean dimmed = isDimmed();

			float alpha = prefsLight != 0 && dimmed ? getDimBrightness() : prefsLight;
			if (alpha == 0) {
				setLight(false, -1, false, dimmed);
			} else {
				setLight(true, alpha, true, dimmed);
			}
		} else {
			boolean dimmed = isDimmed();
			if (dimmed) {
				setLight(true, getDimBrightness(), true, dimmed);
			} else {
				setLight(true, -1, false, dimmed);
			}
		}
	}

	/**
	 * Passing true makes accepting the dialog switch to manual brightness at once; smart
	 * brightness passes false.
	 */
	public final void requestBrightnessType() {
		showBrightnessOverrideDialog(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE, true);
	}

	public final void requestSmartBrightness() {
		showBrightnessOverrideDialog(PrefKey.BACKLIGHT_BRIGHTNESS_SMART, false);
	}

	/**
	 * stopped is set under the lock so a racing scheduleDim cannot post again; unregister failures
	 * are logged rather than thrown.
	 */
	public void release(LogEventSender eventSender) {
		synchronized (this) {
			stopped = true;
			if (pendingDim != null) {
				handler.removeCallbacks(pendingDim);
			}
		}
		if (autoBrightnessMode) {
			enableAutoBrightness();
			handler.post(() -> new CustomToast(context, R.string.backlight_auto_brightness_on, Toast.LENGTH_LONG).toast.show());
		}

		try {
			this.context.unregisterReceiver(this.lightReceiver);
			LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.lightReceiver);
		} catch (Throwable e) {
			eventSender.logEvent(LogCategory.LIGHT_MANAGER, "g.a.eg.e", "Unable to unregister receiver: \n" + Log.getStackTraceString(e));
		}
	}


	public void enableAutoBrightness() {
		if (autoBrightnessMode) {
			setAutoBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		}
	}

	/**
	 * @param flag        if true, the screen is kept on
	 * @param alpha       window brightness, -1 for the system default
	 * @param revertAuto  if true, system automatic brightness is switched to manual, otherwise it is restored
	 * @param checkOnMain dim state passed to the dim layout
	 */
	public final void setLight(boolean flag, float alpha, boolean revertAuto, boolean checkOnMain) {
		((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "e", "Thread %s doSetLight(%b, %f, %b, %b), revertAuto=%b",
				Thread.currentThread(), flag, alpha, revertAuto, checkOnMain, autoBrightnessMode);

		// Runs on the main thread, either directly or posted to the handler. checkOnMain may
		// differ from isDimmed by the time the code runs, and that is only logged.
		Runnable r = () -> {
			if (isDimmed() != checkOnMain) {
				((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "g.a.eg.e", "doSetLight - isDimmed=" +
						"%b isDimmed() = " +
						"%b, %s %s", checkOnMain, isDimmed(), permanentFlags, Integer.toBinaryString(permanentFlags));
			}
			if (revertAuto) {
				syncAutoBrightness();
			} else {
				enableAutoBrightness();
			}

			if (window != null) {
				if (flag) {
					window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}

				WindowManager.LayoutParams params = window.getAttributes();
				params.screenBrightness = alpha;
				window.setAttributes(params);
			}

			if (dimLayout != null) {
				dimLayout.setLight(checkOnMain);
			}
		};

		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "e",
					"postpone dim execution - %s", Thread.currentThread());
			handler.post(r);
		}

	}

	/**
	 * On runtime-permission platforms without write-settings permission, the mode is left alone,
	 * and the smart and type preferences are switched off if system automatic brightness is on.
	 */
	public final void setAutoBrightnessMode(int mode) {
		if (PlatformUtils.hasRuntimePermissions() && !PlatformUtils.canWriteSettings(this.context)) {
			boolean smart = settings.getBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_SMART) && !isAutoBrightnessEnabled();
			boolean type = settings.getBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE) && !isAutoBrightnessEnabled();
			settings.putBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_SMART, smart);
			settings.putBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE, type);
		} else {
			Settings.System.putInt(this.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
		}
	}


	/**
	 * Time to the nearer distance is distance over speed times 3600, so 8 and 60 give 480. Above
	 * 180, with maneuver distance above 2.1 and attention distance above 0.55, attention is
	 * released and the countdown restarts. Below 2.1, 0.55 or 120, attention is taken back.
	 * Between 120 and 180 the state is kept, so it does not flip back and forth.
	 */
	public final void onManeuver(double maneuverDistance, double attentionDistance, float currentSpeed) {
		double dist = Math.min(maneuverDistance, attentionDistance);
		double timeToEvent = dist / currentSpeed * 3600;

		((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "e", "onManouvre(%f, %f)", dist, timeToEvent);
		if (attentionState && timeToEvent > 180 && maneuverDistance > 2.1 && attentionDistance > 0.55) {
			resetDim();
			attentionState = false;
		} else if (maneuverDistance < 2.1 || attentionDistance < 0.55 || timeToEvent < 120) {
			attentionState = true;
		}

		applyBrightness();
	}

	public final void cancelDim() {
		((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "e", "cancelDim()");

		synchronized (this) {
			if (pendingDim != null) {
				handler.removeCallbacks(pendingDim);
				pendingDim = null;
			}
		}
	}


	/**
	 * Needs an attached activity. With system automatic brightness off, the preference is simply
	 * enabled; otherwise the user must accept the override, through a settings dialog activity
	 * from the legacy display screen or a non-cancelable yes/no alert. Yes enables the preference
	 * and no disables it; with async true they also switch to manual or back to automatic mode.
	 */
	public final void showBrightnessOverrideDialog(final PrefKey key, final boolean async) {
		final Activity activity = this.activity;
		if (activity != null) {
			if (isAutoBrightnessEnabled()) {

				// automatic brightness is on
				DialogInterface.OnClickListener positiveListener = (dialog, which) -> {

					if (PlatformUtils.hasRuntimePermissions() && !PlatformUtils.canWriteSettings(context)) {
						if (settingsHost != null) {
							((PermissionDialogController) settingsHost.getPermissionFilter()).requestWriteSettings(key, 1281);
						}
					}

					if (async) {
						syncAutoBrightness();
					}

					settings.putBoolean(key, true);
				};

				DialogInterface.OnClickListener negativeListener = (dialog, which) -> {
					if (async) {
						enableAutoBrightness();
					}
					settings.putBoolean(key, false);
				};

				if (activity instanceof LegacyDisplaySettingsPreferenceActivity) {
					SettingsDialogLauncherActivity.launch(activity, DialogType.DIALOG_SETTINGS_BACKLIGHT_SETTINGS_OVERRIDE,
							new Object[]{key.getResourceName(activity), async});
				} else {
					new CompatAlertBuilder(activity)
							.setMessage(R.string.backlight_settings_override)
							.setPositiveButton(R.string.yes, positiveListener)
							.setNegativeButton(R.string.no, negativeListener)
							.setCancelable(false)
							.show();
				}
			} else {
				// automatic brightness is off, just enable given pref
				settings.putBoolean(key, true);
			}
		}
	}

	/**
	 * Clears pendingDim under the lock so scheduleDim can post again, then marks the screen not
	 * idle and reapplies brightness, which may now dim.
	 */
	public class DimTask implements Runnable {

		public DimTask() {
			System.currentTimeMillis();
		}

		@Override
		public void run() {
			synchronized (BacklightManager.this) {
				pendingDim = null;
			}
			idle = false;
			applyBrightness();
		}
	}

	/**
	 * Matches the action against every LightAction name; unmatched intents fall to the
	 * battery-change branch.
	 */
	public class LightReceiver extends BroadcastReceiver {

		public LightReceiver() {}

		@Override
		public void onReceive(Context context, Intent intent) {
			ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting", "LightManagerReceiver onReceive called %s", this);

			if (intent != null) {
				String action = intent.getAction();

				LightAction lightAction = null;
				for (LightAction value : LightAction.values()) {
					if (value.actionName.equals(action)) {
						lightAction = value;
						break;
					} else {
						lightAction = null;
					}
				}

				if (lightAction != null) {
					((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "g.a.eg.e", "handleLightAction(%s, %s)", lightAction, intent);
					Bundle extras = intent.getExtras();
					if (extras != null) {
						for (String key : extras.keySet()) {
							((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "g.a.eg.e", "extra(%s -> %s)", key, extras.get(key));
						}
					}

					switch (lightAction) {
						case PERMANENT_ON:
							// A missing flag reads as 0, which leaves the mask unchanged but still
							// undims.
							int flagOn = intent.getIntExtra("flag", 0);
							((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "g.a.eg.e", "onPermanentLightEventOn(%d) %s", flagOn, Integer.toBinaryString(flagOn));
							// Example: 0b01 with flag 0b10 gives 0b11; a later PERMANENT_OFF of
							// 0b01 leaves 0b10, which still blocks the dim.
							permanentFlags |= flagOn;
							cancelDim();
							idle = true;
							applyBrightness();
							break;
						case PERMANENT_OFF:
							int flagOff = intent.getIntExtra("flag", 0);
							((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "g.a.eg.e", "onPermanentLightEventOff(%d) %s", flagOff, Integer.toBinaryString(flagOff));
							permanentFlags &= ~flagOff;

							// replace false keeps an already pending countdown.
							if (!hasPermanentFlags()) {
								scheduleDim(false);
							}
							applyBrightness();
							break;
						case EVENT:
							resetDim();
							break;
						case MANUAL_BRIGHTNESS:
							requestBrightnessType();
							break;
						case MANOUVRE:
							// Missing extras give distances of -1, which take attention back, and
							// a speed of 0.
							double nextManeuverDistance = intent.getDoubleExtra("manouvre", -1);
							double nextManeuverAttentionDistance = intent.getDoubleExtra("warning", -1);
							float currentSpeed = intent.getFloatExtra("avgSpeed", 0);

							onManeuver(nextManeuverDistance, nextManeuverAttentionDistance, currentSpeed);

							break;
						case DIM_ENABLE:
							dimEnabled = intent.getBooleanExtra("dim", false);

							applyBrightness();
							break;
						case AUTO_BRIGHTNESS:
							enableAutoBrightness();
							break;
						case SMART_BRIGHTNESS:
							requestSmartBrightness();
							break;
						case DAYTIME_SWITCH:
							daytime = intent.getBooleanExtra("day", true);

							applyBrightness();
							break;
						default:
							break;
					}
				} else {
					((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "g.a.eg.e", "handleAction(%s)", intent);

					if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
						int state = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

						// AC, USB and wireless count as charging; any other plug state counts as
						// unplugged.
						boolean charging = state == BatteryManager.BATTERY_PLUGGED_AC || state == BatteryManager.BATTERY_PLUGGED_USB
								|| state == BatteryManager.BATTERY_PLUGGED_WIRELESS;

						// Only a change of plug state undims; repeated broadcasts with the same
						// state do nothing.
						if (charging != chargerPlugged) {
							chargerPlugged = charging;
							((ClientEventLogger) logger).logToServer(LogCategory2.LIGHT_MANAGER, "g.a.eg.e", "onChargerChanged %b", chargerPlugged);
							resetDim();
							return;
						}
					}
				}
			}
		}
	}
}
