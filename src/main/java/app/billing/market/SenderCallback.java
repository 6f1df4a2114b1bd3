/*
 * Listener type for the NamedRequest that sends a registration ID. The constructor ignores its
 * owner, so all behavior comes from JobResultAdapter.
 */
package app.billing.market;

import app.gcm.NamedRequest;
import app.job.JobResultAdapter;
import game.response.messages.IdTypeResponse;

public class SenderCallback extends JobResultAdapter<IdTypeResponse, NamedRequest> {

	public SenderCallback(final GcmService.RegistrationCallback owner) {
	}
}
