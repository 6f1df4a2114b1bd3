/*
 * Caches a MessageSet fetched by a SettingsRequest job, keeps a JSON copy in preferences and
 * pushes changes to listeners. attach registers this as a job factory, stores the executor and
 * registration source, then restores the JSON copy. A fetch runs only when both are set and
 * registration reports true; otherwise retryPending defers it until loadCachedSnapshot runs again.
 * Reads through getSnapshot(true) or getUrl refetch once more than 30 minutes have passed since
 * the last good fetch. FetchCallback saves results and tells listeners fromNetwork true; errors
 * and cancels zero lastFetchTime and tell listeners false.
 */
package app.billing.market;

import app.core.service.RegistrationManager;
import app.core.service.SoundEventListener;
import app.error.ResourceError;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.job.LoggingJobListener;
import app.model2.MessageSet;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.request.CancelableTask;
import app.request.SettingsRequest;
import app.util.FormatUtils;
import game.response.messages.SettingsResponse;

import java.util.ArrayList;
import java.util.List;

public class CachedSnapshotRepository implements JobFactory, GpsLostController {

	public final DefaultPreferences settings;

	public final List<Listener> listeners = new ArrayList<Listener>();

	/**
	 * Volatile because getSnapshot reads it without taking the lock that writers hold.
	 */
	public volatile MessageSet cachedSnapshot;

	public SoundEventListener networkState;
	public JobExecutor client;

	public volatile boolean fetchInProgress;
	public volatile boolean retryPending;
	/**
	 * False until the first failed or cancelled fetch. Because addListener passes its negation, a
	 * listener added before then is told fromNetwork true even for a snapshot restored from
	 * preferences.
	 */
	public volatile boolean fromCache;

	public final SettingsRequest requestTemplate = new SettingsRequest();
	public final com.google.gson.Gson gson = new com.google.gson.Gson();

	/**
	 * Starting at -1 makes now minus lastFetchTime exceed 30 minutes, so the first expiring read
	 * always fetches.
	 */
	public volatile long lastFetchTime = -1L;

	public CachedSnapshotRepository(final DefaultPreferences settings) {
		this.settings = settings;
	}

	@Override
	public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(final T task) {
		// Every task gets a new FetchCallback whatever its type parameters, so the raw cast relies
		// on the queue only sending SettingsRequest jobs here.
		return (JobListener<V, T>) (JobListener) new FetchCallback();
	}

	@Override
	public void release() {
		if(null != client) {
			// The factory is removed by its class key, so release is a no-op when attach was never
			// called.
			client.jobQueue.attachedFactories.remove(CachedSnapshotRepository.class);
			client = null;
		}
		networkState = null;
	}

	@Override
	public synchronized MessageSet getSnapshotNow() {
		return getSnapshot(true);
	}

	@Override
	public void reset() {
		// Zeroing the timestamp also lets the next expiring read fetch. fetchIfAvailable does not
		// check fetchInProgress, so this can start a second fetch while one is running.
		lastFetchTime = 0;
		fetchIfAvailable();
	}

	@Override
	public void addListener(final Listener listener) {
		if(!listeners.contains(listener)) {
			listeners.add(listener);
			// A new listener is called at once with the current snapshot, which may be null. A
			// duplicate is ignored and gets no call.
			listener.onStateChanged(cachedSnapshot, !fromCache);
		}
	}

	@Override
	public void removeListener(final Listener listener) {
		listeners.remove(listener);
	}

	@Override
	public void attach(final JobExecutor connection, final SoundEventListener authInfo) {
		this.client = connection;
		this.client.jobQueue.attach(this, true);
		this.networkState = authInfo;
		// Restoring here also runs a fetch that was deferred before the executor and registration
		// source were set.
		loadCachedSnapshot();
	}

	@Override
	public synchronized String getUrl() {
		refreshIfExpired();
		// A cached or failed state selects vagueMsg and a fresh network result selects notifyMsg.
		// The result is null when no snapshot exists.
		return null != cachedSnapshot ? fromCache ? cachedSnapshot.vagueMsg : cachedSnapshot.notifyMsg : null;
	}

	@Override
	public MessageSet getSnapshot(final boolean async) {
		if(async) {
			refreshIfExpired();
		}
		return cachedSnapshot;
	}

	public final synchronized void refreshIfExpired() {
		// 1800000 ms is 30 minutes. For example, with lastFetchTime 1000 and a clock of 1800500,
		// the difference is 1799500, so no fetch runs.
		if(System.currentTimeMillis() - lastFetchTime > 1800000L && !fetchInProgress) {
			fetchIfAvailable();
		}
	}

	public final synchronized void loadCachedSnapshot() {
		String string = settings.getStringOrNull(PrefKey.CACHED_TRY_OR_BUY_PROMPT);
		// The copy is parsed only while nothing is in memory, so a fresher fetched snapshot is
		// never overwritten by the stored one.
		if(null == cachedSnapshot && FormatUtils.isNotEmpty(string)) {
			Object parsed = gson.fromJson(string, (java.lang.reflect.Type) MessageSet.class);
			Class wrapper = com.google.gson.internal.Primitives.wrap(MessageSet.class);
			// Primitives.wrap returns MessageSet itself, so this only type-checks the parsed
			// object.
			cachedSnapshot = (MessageSet) (wrapper == null ? MessageSet.class : wrapper).cast(parsed);
		}
		if(retryPending) {
			fetchIfAvailable();
		}
	}

	public final void fetchIfAvailable() {
		// networkState must be a RegistrationManager, because the cast runs whenever both fields
		// are set.
		if(null == client || null == networkState || !((RegistrationManager) networkState).isRegistered()) {
			retryPending = true;
		} else {
			fetchInProgress = client.executeJob(requestTemplate, this);
			// executeJob returning false keeps the request pending for the next
			// loadCachedSnapshot.
			retryPending = !fetchInProgress;
		}
	}

	@Override
	public <V, T extends CancelableTask<V>> void runJob(final String string, final boolean b, final T t) {

	}

	public class FetchCallback extends LoggingJobListener<SettingsResponse, SettingsRequest> {
		@Override
		public void onCanceled(final SettingsRequest request) {
			super.onCanceled(request);
			fetchInProgress = false;
			notifyListeners();
		}

		@Override
		public void onError(final SettingsRequest request, final ResourceError error) {
			super.onError(request, error);
			fetchInProgress = false;
			notifyListeners();
		}

		@Override
		public void onResult(final SettingsRequest request, final SettingsResponse result) {
			super.onResult(request, result);
			// This locks the callback object, which is the same monitor storeSnapshot uses, not
			// the repository.
			synchronized(this) {
				fromCache = false;
				fetchInProgress = false;
				MessageSet snapshot = result.getMessageSet();
				storeSnapshot(snapshot);
				// A null result clears the stored JSON, but listeners are not called.
				if(null != snapshot) {
					// Iterating over a copy lets a listener remove itself during the callback.
					for(Listener listener : CachedSnapshotRepository.this.listeners.toArray(new Listener[0])) {
						listener.onStateChanged(snapshot, true);
					}
				}
			}
		}

		public final synchronized void storeSnapshot(final MessageSet snapshot) {
			if(null != snapshot) {
				String json = gson.toJson(snapshot);
				settings.putString(PrefKey.CACHED_TRY_OR_BUY_PROMPT, json);
				// Only a non-null result restarts the 30-minute window.
				lastFetchTime = System.currentTimeMillis();
			} else {
				settings.remove(PrefKey.CACHED_TRY_OR_BUY_PROMPT);
			}
			cachedSnapshot = snapshot;
		}

		public final void notifyListeners() {
			fromCache = true;
			// A zero timestamp makes the next expiring read retry at once.
			lastFetchTime = 0;
			for(Listener listener : listeners.toArray(new Listener[0])) {
				listener.onStateChanged(cachedSnapshot, false);
			}
		}
	}
}
