/*
 * Builds a confirmation alert from the message and reset flags passed in the arguments. Yes
 * forwards those flags to CleanupSettingsLauncher. Yes, No and cancelling each dismiss the dialog
 * and finish the host activity.
 */
package app.settings.reset;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.core.service.CleanupSettingsLauncher;
import app.dialogs.BaseDialogFragment;
import app.ui3.CompatAlertBuilder;

//Alert Dialog showing information about settings reset and asking the user to confirm this option
public class ResetConfirmDialog extends BaseDialogFragment {
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
        getActivity().finish();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // This argument is required, because the value goes straight into the StringBuilder
        // constructor below.
        final String message = args.getString("extra.message");
        // A missing flags argument gives 0, which is sent unchanged on Yes.
        final int resetFlags = args.getInt("extra.reset_flags", 0);
        return new CompatAlertBuilder(getActivity())
            .setTitle(R.string.user_reset)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setMessage(new StringBuilder(message).append('\n').append(this.getString(R.string.ask_continue)))
            .setPositiveButton(R.string.yes, (dialog, which) -> {
                // The flags are sent before dismissing, while getActivity() still returns the
                // host.
                CleanupSettingsLauncher.sendResetFlags(getActivity(), resetFlags);
                dismiss();
                getActivity().finish();
            }).setNegativeButton(R.string.no, (dialog, id) -> {
                dismiss();
                getActivity().finish();
            }).create();
    }
}
