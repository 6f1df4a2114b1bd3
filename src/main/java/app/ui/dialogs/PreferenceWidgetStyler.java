/*
 * Chooses which widget layout resource a checkbox or radio-button preference displays, from two
 * inputs: whether the passed state differs from the preference's checked state, and whether the
 * preference is selectable.
 */
package app.ui.dialogs;

import android.annotation.SuppressLint;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.components.RadioButtonPreference;

@SuppressLint("InflateParams")
public class PreferenceWidgetStyler {

	public interface StyledWidget {

	}

	// Picks the checked/unchecked and enabled/disabled widget layout for a checkbox or radio button preference
	public void applyWidgetLayout(Preference preference, boolean currentState) {
		// Any other preference type is left untouched.
		if (!(preference instanceof CheckBoxPreference)) {
			return;
		}

		CheckBoxPreference checkboxPreference = (CheckBoxPreference) preference;
		// True when the passed state differs from the stored checked state; e.g. stored checked
		// with currentState false gives true, which selects a checked layout below.
		boolean needsChange = currentState != checkboxPreference.isChecked();

		boolean editable = checkboxPreference.isSelectable();
		// Radio-button preferences get the navi_radiobutton layouts, all other checkbox
		// preferences the navi_checkbox ones.
		boolean styled = preference instanceof RadioButtonPreference;

		final int activeOnLayout;
		final int activeOffLayout;
		final int inactiveOnLayout;
		final int inactiveOffLayout;

		if (styled) {
			activeOnLayout = R.layout.navi_radiobutton_checked;
			inactiveOnLayout = R.layout.navi_radiobutton_checked_disabled;
			activeOffLayout = R.layout.navi_radiobutton_unchecked;
			inactiveOffLayout = R.layout.navi_radiobutton_unchecked_disabled;
		} else {
			activeOnLayout = R.layout.navi_checkbox_checked;
			inactiveOnLayout = R.layout.navi_checkbox_checked_disabled;
			activeOffLayout = R.layout.navi_checkbox_unchecked;
			inactiveOffLayout = R.layout.navi_checkbox_unchecked_disabled;
		}

		// needsChange picks the checked-looking layouts and selectability picks enabled versus
		// disabled ones, giving four outcomes.
		if (needsChange && editable) {
			checkboxPreference.setWidgetLayoutResource(activeOnLayout);
		} else if (needsChange) {
			checkboxPreference.setWidgetLayoutResource(inactiveOnLayout);
		} else if (editable) {
			checkboxPreference.setWidgetLayoutResource(activeOffLayout);
		} else {
			checkboxPreference.setWidgetLayoutResource(inactiveOffLayout);
		}
	}
}
