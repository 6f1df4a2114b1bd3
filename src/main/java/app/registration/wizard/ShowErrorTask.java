/*
 * Listens for a job result. On a change it shows the activity's sessionId text in an alert whose
 * OK goes to onDialogDismissed, or calls onSkip when that text is blank.
 */
package app.registration.wizard;

import com.welrira.WelriRa.R;

import app.job.ResultListenerAdapter;
import app.request.JobRequest;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;

public class ShowErrorTask extends ResultListenerAdapter<Void, JobRequest<Void>> {

    public final BaseRegistrationActivity activity;

    public ShowErrorTask(BaseRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        final BaseRegistrationActivity activity = this.activity;

        if (FormatUtils.isNotBlank(activity.sessionId)) {
            // Because the alert is not cancelable, it closes only through OK, so onDialogDismissed
            // runs whenever the alert is shown.
            new CompatAlertBuilder(activity)
                    .setMessage(activity.sessionId)
                    .setPositiveButton(R.string.ok, (dialog, which) -> activity.onDialogDismissed(dialog, which))
                    .setCancelable(false)
                    .show();
        } else {
            activity.onSkip();
        }
    }
}
