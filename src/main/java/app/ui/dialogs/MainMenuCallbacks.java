/*
 * Passes job outcomes for the main menu screen to the activity's controller. A result is cast to
 * ResponseType131084 and handed to handleResponse; an error is shown through showResultDialog.
 */
package app.ui.dialogs;

import com.welrira.ui.activity.menus.MainMenuActivity;

import app.error.ResourceError;
import app.job.JobListenerAdapter;
import app.request.CancelableTask;
import game.response.messages.ResponseType131084;

public final class MainMenuCallbacks extends JobListenerAdapter {
    public final MainMenuActivity activity;

    public MainMenuCallbacks(MainMenuActivity mainMenuActivity) {
        activity = mainMenuActivity;
    }

    @Override
    public void onResult(CancelableTask cancelableTask, Object result) {
        // The cast throws a ClassCastException if the job delivers any other result type.
        ResponseType131084 responseType131084 = (ResponseType131084) result;
        MainMenuActivity.controllerOf(activity).handleResponse(responseType131084);
    }

    @Override
    public void onError(CancelableTask cancelableTask, ResourceError resourceError) {
        MainMenuActivity.controllerOf(activity).showResultDialog(resourceError, false);
    }
}
