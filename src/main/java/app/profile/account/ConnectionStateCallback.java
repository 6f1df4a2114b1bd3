/*
 * Last step of the Facebook login chain. After a FacebookIdRequest completes, it records the id
 * that request carried as the tracker's last sent identifier and shows the connection toast.
 */
package app.profile.account;

import game.response.messages.FacebookIdentifierResponse;
import app.request.FacebookIdRequest;

public class ConnectionStateCallback extends FacebookSessionTracker.SessionCallback<FacebookIdentifierResponse, FacebookIdRequest> {

    public final FacebookSessionTracker tracker;

    public ConnectionStateCallback(final FacebookSessionTracker tracker) {
        tracker.super();
        this.tracker = tracker;
    }

    @Override
    public void onResult(FacebookIdRequest job, FacebookIdentifierResponse response) {
        // The id is taken from the request, not the response, so a logout request stores null.
        tracker.lastSentIdentifier = job.id;
        tracker.showConnectionStatus(tracker.lastSentIdentifier);
    }
}
