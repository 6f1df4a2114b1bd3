/*
 * Result adapter for a map request from the debug screen that reports only pass or fail. Any error
 * shows "NOK" and any result shows "OK" through the activity's message helper.
 */
package app.settings.menu.debug;

import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import app.error.ResourceError;
import app.job.JobResultAdapter;
import app.request.CancelableTask;
import app.request.MapRequest;
import game.response.messages.MapResponse;

public class SettingsTestCallback extends JobResultAdapter {
    public final SettingsDebugActivity activity;

    public SettingsTestCallback(SettingsDebugActivity settingsDebugActivity) {
        this.activity = settingsDebugActivity;
    }

    @Override
    public void handleError(CancelableTask cancelableTask, ResourceError resourceError) {
        // The task must be a MapRequest; otherwise the cast throws and "NOK" is never shown.
        MapRequest request = (MapRequest)cancelableTask;
        SettingsDebugActivity.showMessage(this.activity, "NOK");
    }

    @Override
    public void handleResult(CancelableTask cancelableTask, Object response) {
        MapRequest request = (MapRequest)cancelableTask;
        // A result that is not a MapResponse throws ClassCastException here, so "OK" is shown only
        // for a correctly typed response.
        MapResponse mapResponse = (MapResponse)response;
        SettingsDebugActivity.showMessage(this.activity, "OK");
    }
}
