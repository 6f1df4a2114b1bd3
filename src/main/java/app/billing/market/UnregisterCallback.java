/*
 * Handles the outcome of a GCM unregistration job. An error is only logged. On success it can
 * re-register with the given sender IDs through a new RegistrationCallback, then runs the success
 * action.
 */
package app.billing.market;

import app.error.ResourceError;
import app.gcm.GcmRegisterTask;
import app.gcm.GcmUnregisterTask;
import app.job.JobResultAdapter;

public class UnregisterCallback extends JobResultAdapter<Void, GcmUnregisterTask> {

	public final GcmService owner;
	public final String[] extraKeys;
	public final Runnable onSuccess;

	public UnregisterCallback(final GcmService owner, final String[] extraKeys, final Runnable onSuccess) {
		this.owner = owner;
		this.extraKeys = extraKeys;
		this.onSuccess = onSuccess;
	}

	@Override
	public void handleError(final GcmUnregisterTask request, final ResourceError error) {
		GcmService.getLogger().error("[GCM] Exception", error);
	}

	@Override public void handleResult(final GcmUnregisterTask request, final Void result) {
		// Re-register with the given senders once unregistration succeeded
		if(null != extraKeys) {
			owner.connection.executeWithListener(owner.new RegistrationCallback(), new GcmRegisterTask(owner.context, extraKeys), null);
		}

		// The success action runs right after the re-registration job is submitted. It never runs
		// when unregistration fails.
		if(null != onSuccess) {
			onSuccess.run();
		}
	}
}
