/*
 * Job that asks the Facebook SDK to fetch the profile for the current token and returns the
 * current profile, which may be null.
 */
package app.profile.account;

import com.facebook.Profile;

import app.request.CancelableTask;

public class FetchProfileTask extends CancelableTask<Profile> {

    @Override
    public Profile execute3() {
        Profile.fetchProfileForCurrentAccessToken();
        return Profile.getCurrentProfile();
    }
}
