/*
 * Shows an update prompt built from a link and a message kept in preferences, and opens the link
 * when the user agrees. The message section is hidden when the stored message is blank. Both
 * stored values are cleared only after the link has been handed to another app, so a failed launch
 * leaves them in place for a later prompt.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.util.FormatUtils;
import app.dialogs.BaseDialogFragment;
import app.ui3.CompatAlertBuilder;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("InflateParams")
public class NewVersionDialog extends BaseDialogFragment {

    public static final Logger LOG = LoggerFactory.getLogger(NewVersionDialog.class);

    /**
     * The arguments bundle is empty; all content comes from preferences when the dialog is built.
     */
    public static NewVersionDialog newInstance() {
        final Bundle arguments = new Bundle();

        NewVersionDialog dialog = new NewVersionDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.new_version_dialog, null);

        final DefaultPreferences preferences = new DefaultPreferences(getActivity());
        // Read once when the dialog is built, so later changes to these preferences do not affect
        // this dialog.
        final String url = preferences.getStringOrDefault(PrefKey.NEW_VERSION_URL);
        final String message = preferences.getStringOrDefault(PrefKey.NEW_VERSION_MESSAGE);

        final View descriptionGroup = layout.findViewById(R.id.description_group);
        if (FormatUtils.isNotBlank(message)) {
            TextView description = (TextView) descriptionGroup.findViewById(R.id.description);
            description.setText(message);
        } else {
            descriptionGroup.setVisibility(View.GONE);
        }

        return new CompatAlertBuilder(getActivity())
                .setTitle(R.string.update_label)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setView(layout)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // If no app can handle the link, startActivity throws before the
                            // removals run, so the values stay stored and the error is only
                            // logged.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            preferences.remove(PrefKey.NEW_VERSION_URL);
                            preferences.remove(PrefKey.NEW_VERSION_MESSAGE);
                        } catch (ActivityNotFoundException e) {
                            LOG.error("", e);
                        }
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }


}
