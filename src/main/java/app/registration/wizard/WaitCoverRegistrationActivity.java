/*
 * Ghost registration variant in which openRegulatory does not launch the regulatory screen.
 * Instead it runs the subclass's pending request through the task host and shows progress on the
 * next button; openRegulatoryDirect keeps the parent's launch for later use. The work is posted to
 * a main-looper handler, so when onServiceBound runs on the main thread, the job starts only after
 * onServiceBound has attached this activity to the job queue. showErrorOnButton and
 * showUnavailableError turn the button back to an enabled "continue" state.
 */
package app.registration.wizard;

import app.ui3.CompatAlertBuilder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.ProgressButton;

import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.request.CancelableTask;


public abstract class WaitCoverRegistrationActivity extends GhostRegistrationActivity implements JobFactory {

    /**
     * Created in onCreate; openRegulatory posts to it, so it must not be called earlier.
     */
    public Handler handler;

    @Override
    public void onServiceBound(final boolean firstTime, final ContextService contextService) {
        super.onServiceBound(firstTime, contextService);
        // Attached at every bind; onPause removes the entry by class.
        this.getTaskHost().jobQueue.attach(this, false);
    }

    public abstract CancelableTask createPendingRequest();

    public void showErrorOnButton(final String message) {

        final ProgressButton nextButton = this.findViewById(R.id.nextButton);
        // The callback given with the message puts the button back to idle, visible, enabled and
        // labelled "continue".
        CompatAlertBuilder.showMessage(this, message, () -> {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.showIdleState();
            nextButton.setText(R.string.do_continue);
            nextButton.setEnabled(true);
        });
    }

    @Override
    public void openRegulatory() {

        this.handler.post(() -> {
            // The request comes fresh from the subclass each time, and the button is disabled so
            // it cannot be started twice.
            this.getTaskHost().executeJob(this.createPendingRequest(), this);
            final ProgressButton nextButton = this.findViewById(R.id.nextButton);
            nextButton.showProgressState();
            nextButton.setText(R.string.please_wait);
            nextButton.setEnabled(false);
        });
    }

    public void openRegulatoryDirect() {
        super.openRegulatory();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler(this.getMainLooper());
        this.setContentView(R.layout.brands_registration_wait_cover);
    }

    public void onNext(final View view) {
        this.openRegulatory();
    }

    @Override
    public void onPause() {
        JobExecutor jobExecutor = this.getTaskHost();
        if (jobExecutor != null) {
            // Unlike the base screen, only the factory entry is removed, and before super.onPause.
            jobExecutor.jobQueue.attachedFactories.remove(getClass());
        }
        super.onPause();
    }

    public void showUnavailableError() {
        this.showErrorOnButton(this.getString(R.string.service_temporarily_unavailable));
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        return null;
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String msg, boolean fatal, T task) {

    }
}
