/*
 * Handles the result of an update-check request shown from the about screen. On success it saves
 * the reported update URL and message to preferences. Then, if the activity is still active, it
 * shows the new-version dialog when a URL came back, or an up-to-date toast when it did not.
 */
package app.ar.ui;

import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.misc.AboutProgramActivity;

import app.dialog.NewVersionDialog;
import game.response.messages.UpdateCheckResponse;
import app.listing.BaseActivity;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.request.CancelableTask;
import app.request.ConfigRequest;
import app.ui3.CustomToast;
import app.util.FormatUtils;

public class AboutUpdateListener extends BaseActivity.ContextCallback {

    public final AboutProgramActivity activity;
    public final DefaultPreferences updater;

    public AboutUpdateListener(AboutProgramActivity hostActivity, DefaultPreferences updater) {
        // ContextCallback is an inner class of BaseActivity, so its constructor must be called on
        // an enclosing BaseActivity instance.
        hostActivity.super();
        this.activity = hostActivity;
        this.updater = updater;
    }

    @Override
    public void onSuccess(CancelableTask task, Object data) {
        ConfigRequest request = (ConfigRequest) task;
        UpdateCheckResponse updateInfo = (UpdateCheckResponse) data;
        String updateUrl = updateInfo.getUrl();
        // Both values are saved before the activity check, so they are stored even when the screen
        // has gone inactive and nothing is shown.
        updater.putString(PrefKey.NEW_VERSION_URL, updateUrl);
        updater.putString(PrefKey.NEW_VERSION_MESSAGE, updateInfo.getText());
        if (activity.isActive()) {
            // A blank or missing URL counts as "no update available".
            if (FormatUtils.isNotBlank(updateUrl)) {
                NewVersionDialog.newInstance().show(activity.getSupportFragmentManager(), "update_dialog");
            } else {
                (new CustomToast(activity, R.string.update_up_to_date, Toast.LENGTH_SHORT)).toast.show();
            }
        }
    }
}
