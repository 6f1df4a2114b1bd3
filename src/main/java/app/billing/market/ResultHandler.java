/*
 * Abstract handler contract: a boolean handleResult taking an activity, a ServiceInfo and an int,
 * a clear step, tag and request accessors, forwarding of activity results, and a hook that wraps
 * job listeners.
 */
package app.billing.market;

import android.app.Activity;
import android.content.Intent;

import app.job.JobListener;
import app.model2.ServiceInfo;
import app.request.CancelableTask;

public abstract class ResultHandler {
	public abstract boolean handleResult(final Activity activity, final ServiceInfo service, final int connection);

	public abstract void clear();

	public abstract String getTag();

	public abstract CancelableTask<?> getRequest();

	public abstract void onActivityResult(final int requestCode, final int resultCode, final Intent data);

	public abstract <V, T extends CancelableTask<V>> JobListener<V, T> wrapListener(final JobListener<V, T> job);
}
