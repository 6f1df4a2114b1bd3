/*
 * Success callback for a voice-sizes request on the debug screen. It passes the response, together
 * with the job executor given at construction, to the activity's dump routine.
 */
package app.settings.menu.debug;

import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import app.listing.BaseActivity;
import app.request.DataRequest;
import app.request.CancelableTask;
import app.job.JobExecutor;
import game.response.messages.VoiceSizesResponse;

public class DataActionHandler extends BaseActivity.ContextCallback {
    public final JobExecutor jobExecutor;
    public final SettingsDebugActivity activity;

    public DataActionHandler(SettingsDebugActivity settingsDebugActivity, JobExecutor jobExecutor) {
        // The qualified superclass call ties ContextCallback, an inner class of BaseActivity, to
        // this activity as its enclosing instance.
        settingsDebugActivity.super();
        this.activity = settingsDebugActivity;
        this.jobExecutor = jobExecutor;
    }

    @Override
    public void onSuccess(CancelableTask cancelableTask, Object object) {
        // The task must be a DataRequest and the result a VoiceSizesResponse; either mismatch
        // throws ClassCastException before the dump runs.
        DataRequest dataRequest = (DataRequest)cancelableTask;
        VoiceSizesResponse voiceSizes = (VoiceSizesResponse)object;
        SettingsDebugActivity.dumpVoiceSizes(this.activity, this.jobExecutor, voiceSizes);
    }
}
