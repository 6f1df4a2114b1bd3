/*
 * GpsLostController with no data. Every getter returns null, and attach, release, reset and the
 * listener methods do nothing, so a listener is never called.
 */
package app.billing.market;

import app.core.service.SoundEventListener;
import app.job.JobExecutor;
import app.model2.MessageSet;

public class NullSnapshotController implements GpsLostController {

	@Override
	public String getUrl() {
		return null;
	}

	@Override
	public void attach(final JobExecutor connection, final SoundEventListener authInfo) {
	}

	@Override
	public void release() {
	}

	@Override
	public MessageSet getSnapshot(final boolean async) {
		return null;
	}

	@Override
	public MessageSet getSnapshotNow() {
		return null;
	}

	@Override
	public void addListener(final Listener listener) {
	}

	@Override
	public void removeListener(final Listener listener) {
	}

	@Override
	public void reset() {
	}
}
