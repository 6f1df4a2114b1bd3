/*
 * Partial JobListener whose cancellation callback does nothing; onError and onResult stay
 * abstract.
 */
package app.job;

import app.request.CancelableTask;

public abstract class JobListenerAdapter<V, T extends CancelableTask<V>> implements JobListener<V, T> {

	@Override
	public void onCanceled(T task) {
	}
}
