/*
 * Reports the outcome of a Facebook login back to the stats screen. Cancel and success both pass a
 * token to the activity, and success also requests rankings for that token. An error only shows a
 * long toast.
 */
package app.stats.ui;

import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.StatsActivity;

import app.ui3.CustomToast;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final StatsActivity activity;

    public FacebookLoginCallback(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // A cancelled login still reports the current token, which may be an older one or null, so
        // the activity's state matches the SDK.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        activity.onFacebookTokenChanged(accessToken);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        activity.onFacebookTokenChanged(accessToken);
        // The success token's string is used to fetch the Facebook rankings right away.
        activity.pagerAdapter.requestRankings(activity.getTaskHost(), accessToken.getToken());
    }

    @Override
    public void onError(FacebookException exception) {
        (new CustomToast(activity, R.string.facebook_error, Toast.LENGTH_LONG)).toast.show();
    }

}
