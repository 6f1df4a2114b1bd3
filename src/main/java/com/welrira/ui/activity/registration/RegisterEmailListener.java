package com.welrira.ui.activity.registration;

import app.error.ResourceError;
import app.job.JobListener;
import app.request.EmailConsentRequest;
import game.response.messages.MsgResponse;

/**
 * The server took the email: the screen reports it entered and closes. An error is shown and the
 * screen stays.
 */
final class RegisterEmailListener implements JobListener<MsgResponse, EmailConsentRequest> {

    private final RegistrationNewAccountEmailMarketActivity activity;

    RegisterEmailListener(final RegistrationNewAccountEmailMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final EmailConsentRequest request, final MsgResponse result) {
        RegistrationNewAccountEmailMarketActivity.markEmailEntered(this.activity);
        this.activity.finish();
    }

    @Override
    public void onError(final EmailConsentRequest request, final ResourceError error) {
        RegistrationNewAccountEmailMarketActivity.showError(this.activity, error);
    }

    @Override
    public void onCanceled(final EmailConsentRequest request) {
    }
}
