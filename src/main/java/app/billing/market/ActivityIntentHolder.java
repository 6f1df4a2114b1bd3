/*
 * Holds one replaceable Intent for IntentHolder callers. It starts as an explicit Intent for the
 * MicroEmulator activity, and setActivityIntent swaps it for any value, including null.
 */
package app.billing.market;

import android.content.Context;
import android.content.Intent;

import org.pelbelix.android.MicroEmulator;

public final class ActivityIntentHolder implements IntentHolder {

	public Intent activityIntent;

	public ActivityIntentHolder(final Context context) {
		activityIntent = new Intent(context, MicroEmulator.class);
	}

	@Override
	public void setActivityIntent(final Intent intent) {
		activityIntent = intent;
	}

	@Override
	public Intent getActivityIntent() {
		return activityIntent;
	}
}
