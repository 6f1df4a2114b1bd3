/*
 * ResultHandler that does nothing. handleResult always returns false, tag and request are null,
 * clear and onActivityResult are empty, and wrapListener returns its argument.
 */
package app.billing.market;

import android.app.Activity;
import android.content.Intent;

import app.job.JobListener;
import app.model2.ServiceInfo;
import app.request.CancelableTask;

public class NoOpResultHandler extends ResultHandler {
	@Override
	public boolean handleResult(final Activity activity, final ServiceInfo service, final int context) {
		return false;
	}

	@Override
	public void clear() {
	}

	@Override
	public String getTag() {
		return null;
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
		// The listener is passed through as the same object, unwrapped.
		return job;
	}
}
