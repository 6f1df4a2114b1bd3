/*
 * Shows a queued roaming notice built from a RoamingDialogParams argument. The message is the
 * params' mode string resource, and a checkbox edits the boolean preference named by details when
 * that is set. Cancel does nothing extra, Help opens WebViewActivity, and Settings opens the
 * data-roaming settings. On dismissal it broadcasts ROAMING_HANDLED locally, calls onDismissed and
 * refresh on the host, then runs the base dismissal, which refreshes again and reports to the
 * queue.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.WebViewActivity;
import com.welrira.ui.activity.dialogs.RoamingDialogParams;

import app.ui3.CompatAlertBuilder;
import app.preferences.DefaultPreferences;
import app.core.service.RoamingMonitor;
import app.core.service.ServiceAction;

public class RoamingDialog extends AbstractDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The "message" argument is required and must be a RoamingDialogParams.
        RoamingDialogParams roamingDialogParams = (RoamingDialogParams) this.getArguments().getParcelable("message");
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.roaming_dialog, null);
        // mode is used as a string resource id for the message text.
        CompatAlertBuilder.setLinkifiedText((TextView) view.findViewById(com.facebook.R.id.message), this.getActivity().getString(roamingDialogParams.mode));
        // details is also the preference key; when it is null the checkbox is hidden.
        boolean bl = roamingDialogParams.details != null;
        CheckBox checkBox = (CheckBox) view.findViewById(com.facebook.R.id.checkbox);
        if (bl) {
            // The checkbox starts from the stored value, and each toggle is written back at once,
            // so the change stays even if the user then cancels.
            DefaultPreferences preferences = new DefaultPreferences(this.getActivity());
            checkBox.setChecked(preferences.getBoolean(roamingDialogParams.details));
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    preferences.putBoolean(roamingDialogParams.details, isChecked);
                }
            });
        } else {
            checkBox.setVisibility(View.GONE);
        }
        CompatAlertBuilder builder = new CompatAlertBuilder(this.getActivity());
        builder.setTitle(R.string.settings_menu_s_roaming_gprs).setView(view);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
            }
        }).setNeutralButton(R.string.help, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                WebViewActivity.start(RoamingDialog.this.getActivity());
            }
        }).setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                RoamingMonitor.openDataRoamingSettings(RoamingDialog.this.getActivity());
            }
        });
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        RoamingDialogParams roamingDialogParams = (RoamingDialogParams) this.getArguments().getParcelable("message");
        android.support.v4.app.FragmentActivity activity = this.getActivity();
        boolean bl = roamingDialogParams.enabled;
        // Sent on every dismissal, whichever button was used. The "extra.from_settings" extra
        // carries params.enabled, not the button that was pressed.
        Intent intent = ServiceAction.ROAMING_HANDLED.createIntent().putExtra("extra.from_settings", bl);
        android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        // Together with the base class, the host is refreshed twice per dismissal.
        DialogHost host = this.getDialogHost();
        if (host != null) {
            host.onDismissed();
            host.refresh();
        }
        super.onDismiss(dialogInterface);
    }
}
