package com.welrira.ui.activity.registration;

import android.content.DialogInterface;

/**
 * With no account email to register, OK on the info dialog leaves the email step without a
 * result.
 */
final class RegistrationInfoOkListener implements DialogInterface.OnClickListener {

    private final RegistrationNewAccountEmailMarketActivity activity;

    RegistrationInfoOkListener(final RegistrationNewAccountEmailMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
