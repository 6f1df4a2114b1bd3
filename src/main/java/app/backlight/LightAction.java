/*
 * Backlight broadcast actions, each named by a fixed prefix plus its constant name.
 * buildIntentFilter covers every action for one receiver, and toIntent gives a bare intent that
 * callers fill with extras such as flag or day.
 */
package app.backlight;

import android.content.Intent;
import android.content.IntentFilter;

public enum LightAction {
		PERMANENT_ON,
		PERMANENT_OFF,
		EVENT,
		MANOUVRE,
		DIM_ENABLE,
		SET_MANUAL_BRIGHTNESS,
		AUTO_BRIGHTNESS,
		MANUAL_BRIGHTNESS,
		SMART_BRIGHTNESS,
		DAYTIME_SWITCH;

		public final String actionName;

		LightAction() {
			this.actionName = "com.welrira.actions.LIGHT_ACTION_" + name();
		}

		public static IntentFilter buildIntentFilter() {
			IntentFilter result = new IntentFilter();
			for (LightAction value : values()) {
				result.addAction(value.actionName);
			}
			return result;
		}

		public Intent toIntent() {
			return new Intent(this.actionName);
		}

	}
