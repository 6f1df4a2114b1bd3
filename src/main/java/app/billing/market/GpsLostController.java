package app.billing.market;

import app.core.service.SoundEventListener;
import app.job.JobExecutor;
import app.model2.MessageSet;

/**
 * Holds the current MessageSet snapshot and tells registered listeners when it changes or when a
 * refresh fails.
 */
public interface GpsLostController {

	String getUrl();

	void attach(JobExecutor connection, SoundEventListener networkState);

	void release();

	/**
	 * Gets a snapshot, refreshing all the data if neccessary.
	 *
	 * @return message set containing the snapshot.
	 */
	MessageSet getSnapshot(boolean async);

	MessageSet getSnapshotNow();

	void addListener(Listener listener);

	void removeListener(Listener listener);

	void reset();

	interface Listener {
		/**
		 * Called when the listener is added, on successful snapshot update, or on an error.
		 *
		 * @param snapshot current snapshot, may be null.
		 * @param fromNetwork whether the snapshot was newly downloaded.
		 */
		void onStateChanged(MessageSet snapshot, boolean fromNetwork);
	}
}
