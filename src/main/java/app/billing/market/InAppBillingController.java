package app.billing.market;

import android.content.Context;

/**
 * The purchase flow of the app store's in-app billing, used by the e-mail login flavor. The
 * store's billing service is not part of this build, so no purchase can be started: every
 * request is answered as not paid (handleResult returns false) and no result ever arrives.
 */
public class InAppBillingController extends NoOpResultHandler {

	public final Context context;

	public InAppBillingController(Context context) {
		this.context = context;
	}

	@Override
	public String getTag() {
		return "InAppBillingController";
	}
}
