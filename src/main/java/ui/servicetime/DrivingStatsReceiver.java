/*
 * Concrete driving stats receiver that holds the preference which the inherited onReceive
 * refreshes after new data arrives.
 */
package ui.servicetime;

import android.content.Context;

import com.welrira.ui.components.DrivingStatsPreference;

public class DrivingStatsReceiver extends AbstractDrivingStatsReceiver {

	public final DrivingStatsPreference preference;

	public DrivingStatsReceiver(DrivingStatsPreference preference, Context context) {
		super(context);
		this.preference = preference;
	}
}
