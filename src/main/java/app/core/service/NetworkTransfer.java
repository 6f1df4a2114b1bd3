/*
 * Tracks network session statistics for a Meter, starting from a stats JSON object, and notifies
 * its NotifyingManager listener on cancel. start begins the session only once, cancel resets the
 * counters, and getConvertible exposes the statistics object itself.
 */
package app.core.service;

import app.json.JsonObject;
import app.model2.SessionStatistics;
import app.net.transport.Meter;
import app.network.NetworkListenerProvider;

public class NetworkTransfer extends NotifyingManager implements Meter {
	public SessionStatistics transfer;
	/**
	 * Volatile so that a start on one thread is seen by others; nothing in this class ever clears
	 * it.
	 */
	public volatile boolean started;

	public NetworkTransfer(NotifyingManager.Listener listener, JsonObject stats) {
		super(listener);

		transfer = new SessionStatistics(stats);
	}

	public void reportError(Exception exception) {
		// Errors go to the global network listener, tagged "NetworkTransferManager".
		NetworkListenerProvider.getListener().onError(exception, "NetworkTransferManager");
	}

	public final void start() {
		if (!started) {
			started = true;
			transfer.startSession();
		}
	}

	public void cancel() {
		transfer.reset();
		notifyListener();
	}

	@Override
	public JsonObject.Convertible getConvertible() {
		return transfer;
	}
}
