package app.billing.market;

import app.gcm.NamedRequest;
import app.job.JobResultAdapter;
import game.response.messages.GcmIdResponse;

public class SenderCallback extends JobResultAdapter<GcmIdResponse, NamedRequest> {

	/**
	 * Keeps the default adapter behaviour. The owner argument is not stored.
	 */
	public SenderCallback(final GcmService.RegistrationCallback owner) {
	}
}
