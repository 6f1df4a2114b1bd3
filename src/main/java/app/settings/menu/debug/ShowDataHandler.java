/*
 * Success callback that hands a trial-messages response to the debug activity's showTrialMessages.
 */
package app.settings.menu.debug;

import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import app.listing.BaseActivity;
import app.request.ApiRequest;
import app.request.CancelableTask;
import game.response.messages.TrialMessagesResponse;

public class ShowDataHandler extends BaseActivity.ContextCallback {
    public final SettingsDebugActivity activity;

    public ShowDataHandler(SettingsDebugActivity settingsDebugActivity) {
        // The qualified superclass call binds the inner ContextCallback to this activity as its
        // enclosing BaseActivity.
        settingsDebugActivity.super();
        this.activity =  settingsDebugActivity ;
    }

    @Override
    public void onSuccess(CancelableTask cancelableTask, Object response) {
        ApiRequest request = (ApiRequest)cancelableTask;
        // Results that are not TrialMessagesResponse throw ClassCastException before the activity
        // is called.
        TrialMessagesResponse responseMessage = (TrialMessagesResponse)response;
        SettingsDebugActivity.showTrialMessages(this.activity, responseMessage);
    }
}
