/*
 * Shows an information dialog saying the app needs a restart, with an OK button whose null
 * listener means it only closes the dialog.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class RestartRequiredDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog create = new CompatAlertBuilder(getActivity()).setTitle(R.string.information).setMessage(R.string.app_needs_restart).setPositiveButton(R.string.ok, null).create();
        // A null dialog from create() ends in a NullPointerException from the Kotlin helper.
        if (create != null) {
            return create;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
