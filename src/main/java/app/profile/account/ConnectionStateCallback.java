package app.profile.account;

import app.core.protocol.data.messages.ConnectionResponse;
import app.request.IdRequest;

/**
 * Records the id sent once the server has accepted it.
 */
public class ConnectionStateCallback extends FacebookSessionTracker.SessionCallback<ConnectionResponse, IdRequest> {

    public final FacebookSessionTracker tracker;

    public ConnectionStateCallback(final FacebookSessionTracker tracker) {
        // Qualified super call to bind the inner SessionCallback to this tracker.
        tracker.super();
        this.tracker = tracker;
    }

    @Override
    public void onSuccess(IdRequest job, ConnectionResponse response) {
        // Updated only on success, so a failed request keeps the previous identifier.
        tracker.lastSentIdentifier = job.id;
        tracker.showConnectionStatus(tracker.lastSentIdentifier);
    }
}
