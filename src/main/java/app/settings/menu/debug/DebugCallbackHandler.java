/*
 * Job listener for a routes request started from the debug screen. A result stores the returned
 * routes on the activity and opens the routes dialog. Cancel and error paths just cast the task.
 */
package app.settings.menu.debug;

import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import app.error.ResourceError;
import app.job.JobListener;
import app.request.CancelableTask;
import app.request.TypedRequest;
import game.response.messages.RoutesResponse;

public class DebugCallbackHandler implements JobListener {
    public final SettingsDebugActivity activity;

    public DebugCallbackHandler(SettingsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCanceled(CancelableTask cancelableTask) {
        TypedRequest request = (TypedRequest)cancelableTask;
    }

    @Override
    public void onError(CancelableTask cancelableTask, ResourceError resourceError) {
        TypedRequest request = (TypedRequest)cancelableTask;
    }

    @Override
    public void onResult(CancelableTask cancelableTask, Object response) {
        TypedRequest request = (TypedRequest)cancelableTask;
        // A non-RoutesResponse result throws ClassCastException here.
        RoutesResponse responseMessage = (RoutesResponse)response;
        // The assignment expression saves the list in pendingRoutes and passes that same reference
        // to showRoutesDialog, so the field and the dialog share one list.
        this.activity.showRoutesDialog(this.activity.pendingRoutes = responseMessage.getRoutes());

    }
}
