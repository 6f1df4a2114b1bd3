/*
 * Shows a confirmation dialog about deleting the default settings. Yes sends a fixed reset-flags
 * value through CleanupSettingsLauncher. Yes, No and cancelling each dismiss the dialog and then
 * finish the host activity.
 */
package app.settings.reset;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.core.service.CleanupSettingsLauncher;
import app.dialogs.BaseDialogFragment;
import app.ui3.CompatAlertBuilder;

public class DefaultSettingsDeleteDialog extends BaseDialogFragment {
    /**
     * Dismisses first and then finishes the host. getActivity() must still be non-null here, so
     * call it only while the fragment is attached.
     */
    public static void dismissAndFinish(DefaultSettingsDeleteDialog dialog) {
        dialog.dismiss();
        dialog.getActivity().finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
        getActivity().finish();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        builder.setTitle(R.string.default_settings)
            .setMessage(R.string.default_settings_delete_ack)
            .setPositiveButton(R.string.yes, (dialog, which) -> {
                // The flags are sent before dismissAndFinish, while the fragment is still attached
                // and getActivity() still returns the host.
                CleanupSettingsLauncher.sendResetFlags(getActivity(), 0xFFFFFFFF);
                dismissAndFinish(DefaultSettingsDeleteDialog.this);
            }).setNegativeButton(R.string.no, (dialog, which) -> dismissAndFinish(DefaultSettingsDeleteDialog.this));

        return builder.create();
    }
}
