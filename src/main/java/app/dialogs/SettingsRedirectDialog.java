/*
 * Shows an information message, plus a "go to settings" button when an Intent was supplied.
 * newInstance stores the message and the optional intent in the arguments. onCreateDialog picks
 * the buttons by whether the intent key is present. The intent goes back to the host activity
 * through SettingsRedirectListener, and the dialog does not start it itself.
 */
package app.dialogs;

import app.ui3.CompatAlertBuilder;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.util.BundleFactory;


public class SettingsRedirectDialog extends CustomDialogFragment {
    public SettingsRedirectListener listener;

    public interface SettingsRedirectListener {
        void onSettingsRequested(Intent intent);
    }

    public static SettingsRedirectDialog newInstance(String message, Intent intent) {
        Bundle create = BundleFactory.create("param.extra", message);
        // A null intent leaves the key out, and onCreateDialog's containsKey test depends on that.
        if (intent != null) {
            create.putParcelable("param.intent", intent);
        }
        SettingsRedirectDialog settingsRedirectDialog = new SettingsRedirectDialog();
        settingsRedirectDialog.setArguments(create);
        return settingsRedirectDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws unless the host activity implements SettingsRedirectListener.
        this.listener = (SettingsRedirectListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        String message = getArguments().getString("param.extra");
        CompatAlertBuilder naviAlertDialogBuilder = new CompatAlertBuilder(getActivity());
        if (getArguments().containsKey("param.intent")) {
            naviAlertDialogBuilder.setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Reads the intent back from the arguments when the button is clicked and
                    // hands it to the host.
                    SettingsRedirectDialog.this.listener.onSettingsRequested((Intent) SettingsRedirectDialog.this.getArguments().getParcelable("param.intent"));
                }
            });
            // With an intent, OK becomes the neutral button and just closes the dialog.
            naviAlertDialogBuilder.setNeutralButton(R.string.ok, null);
        } else {
            naviAlertDialogBuilder.setPositiveButton(R.string.ok, null);
        }
        naviAlertDialogBuilder.setTitle(R.string.information).setView(CompatAlertBuilder.createMessageView(getActivity(), message));
        return naviAlertDialogBuilder.create();
    }
}
