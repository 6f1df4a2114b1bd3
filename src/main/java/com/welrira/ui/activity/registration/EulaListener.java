package com.welrira.ui.activity.registration;

import android.app.AlertDialog;

import com.welrira.WelriRa.R;

import app.error.ResourceError;
import app.job.JobListener;
import app.network.session.NetworkErrorPresenter;
import app.request.ActionRequest;
import game.response.messages.EulaResult;

/**
 * Shows the EULA text the server sent; an error is shown as a toast.
 */
final class EulaListener implements JobListener<EulaResult, ActionRequest> {

    private final RegistrationWizardSimpleActivity activity;

    EulaListener(final RegistrationWizardSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ActionRequest request, final EulaResult result) {
        new AlertDialog.Builder(this.activity).setTitle(R.string.regulations_title)
                .setMessage(result.getCtEulaPlaintext())
                .setPositiveButton(R.string.ok, null).show();
    }

    @Override
    public void onError(final ActionRequest request, final ResourceError error) {
        NetworkErrorPresenter.showToast(error, this.activity, false);
    }

    @Override
    public void onCanceled(final ActionRequest request) {
    }
}
