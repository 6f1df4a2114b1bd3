package com.welrira.ui.activity.registration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.welrira.WelriRa.R;

/**
 * Tells that the regulations must be accepted before registering.
 */
public class RegulationsRequiredDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new AlertDialog.Builder(this.getActivity()).setMessage(R.string.regulations_prompt)
                .setPositiveButton(R.string.ok, null).create();
    }
}
