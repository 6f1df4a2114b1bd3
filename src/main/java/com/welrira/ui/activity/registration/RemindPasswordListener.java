package com.welrira.ui.activity.registration;

import android.widget.Toast;

import com.welrira.WelriRa.R;

import app.error.ResourceError;
import app.job.JobListener;
import app.network.session.NetworkErrorPresenter;
import app.request.EmailConfigRequest;
import app.ui3.CustomToast;
import game.response.messages.EmailConfigResponse;

/**
 * The reminder was sent: a toast says so and the screen closes. An error is shown and the screen
 * stays.
 */
final class RemindPasswordListener implements JobListener<EmailConfigResponse, EmailConfigRequest> {

    private final RegistrationRemindAccountDataActivity activity;

    RemindPasswordListener(final RegistrationRemindAccountDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final EmailConfigRequest request, final EmailConfigResponse result) {
        new CustomToast(this.activity, R.string.remind_password_sent, Toast.LENGTH_LONG).toast.show();
        this.activity.finish();
    }

    @Override
    public void onError(final EmailConfigRequest request, final ResourceError error) {
        NetworkErrorPresenter.showToast(error, this.activity, false);
    }

    @Override
    public void onCanceled(final EmailConfigRequest request) {
    }
}
