/*
 * Second step of the Facebook login chain, run when FetchProfileTask completes; the tracker maps
 * the new FacebookIdRequest to ConnectionStateCallback.
 */
package app.profile.account;

import com.facebook.Profile;

import app.request.FacebookIdRequest;

/**
 * Fetches the profile and then sends its id through a FacebookIdRequest.
 */
public class ProfileFetchCallback extends FacebookSessionTracker.SessionCallback<Profile, FetchProfileTask> {

    public final FacebookSessionTracker tracker;

    public ProfileFetchCallback(final FacebookSessionTracker tracker) {
        tracker.super();
        this.tracker = tracker;
    }

    @Override
    public void onResult(FetchProfileTask job, Profile profile) {
        // A null profile sends a null id, so the status toast later reports disconnected.
        final String profileId = (profile != null) ? profile.getId() : null;
        tracker.getTrackerService().executeJob(new FacebookIdRequest(profileId), tracker);
    }
}
