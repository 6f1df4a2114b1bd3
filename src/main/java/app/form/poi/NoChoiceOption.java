/*
 * Placeholder spinner entry whose label is the no_choice string resource.
 */
package app.form.poi;

import android.content.res.Resources;

import com.welrira.WelriRa.R;

public class NoChoiceOption implements ParkingPoiForm.Option {
	
	public NoChoiceOption(ParkingPoiForm form) {}
	
	@Override
	public String labelFor(Resources resources) {
		return resources.getString(R.string.no_choice);
	}

}
