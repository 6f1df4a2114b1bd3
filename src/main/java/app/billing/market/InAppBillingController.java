package app.billing.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.job.JobListener;
import app.model2.ServiceInfo;
import app.request.CancelableTask;

/**
 * The purchase flow of the app store's in-app billing, used by the e-mail login flavor. The
 * store's billing service is not part of this build, so no purchase can be started: every
 * request is answered as not paid and no result ever arrives.
 */
public class InAppBillingController extends ResultHandler {

	public final Context context;

	public InAppBillingController(Context context) {
		this.context = context;
	}

	/**
	 * No purchase screen can be opened without the store, so the service stays unpaid.
	 */
	@Override
	public boolean handleResult(final Activity activity, final ServiceInfo service, final int connection) {
		return false;
	}

	@Override
	public void clear() {
	}

	@Override
	public String getTag() {
		return "InAppBillingController";
	}

	@Override
	public CancelableTask<?> getRequest() {
		return null;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	}

	@Override
	public <V, T extends CancelableTask<V>> JobListener<V, T> wrapListener(final JobListener<V, T> job) {
		return job;
	}
}
