package com.welrira.ui.activity.registration;

import android.app.AlertDialog;

import com.welrira.ui.utils.SsoData;

import app.error.ResourceError;
import app.registration.SsoListener;

/**
 * Ends the SSO data load of the T-Mobile wizard: the progress dialog closes and the data goes to
 * the wizard; a failed load hands it null, which shows the service as unavailable.
 */
final class LoadTask implements SsoListener {

    private final RegistrationWizardTMobileActivity activity;

    private final AlertDialog progress;

    LoadTask(final RegistrationWizardTMobileActivity activity, final AlertDialog progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void onSsoData(final SsoData data) {
        this.progress.dismiss();
        RegistrationWizardTMobileActivity.onSsoDataLoaded(this.activity, data);
    }

    @Override
    public void onSsoError(final ResourceError error) {
        this.progress.dismiss();
        RegistrationWizardTMobileActivity.onSsoDataLoaded(this.activity, null);
    }
}
