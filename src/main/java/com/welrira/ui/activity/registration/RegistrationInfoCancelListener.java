package com.welrira.ui.activity.registration;

import android.content.DialogInterface;

/**
 * Cancelling the info dialog leaves the email step as OK does.
 */
final class RegistrationInfoCancelListener implements DialogInterface.OnCancelListener {

    private final RegistrationNewAccountEmailMarketActivity activity;

    RegistrationInfoCancelListener(final RegistrationNewAccountEmailMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        this.activity.finish();
    }
}
