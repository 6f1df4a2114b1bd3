/*
 * Asks the user to confirm a message and reports the answer to the hosting activity, which must
 * implement StatusListener. newInstance stores the message and an optional question in the
 * fragment arguments, and onCreateDialog reads them back to build one of two forms. With a
 * question, the dialog cannot be cancelled and offers yes and no, which report POSITIVE or
 * NEGATIVE. Without a question, it shows only the message with an OK button that reports NEUTRAL,
 * and cancelling also reports NEUTRAL.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.listing.DialogResult;
import app.listing.StatusListener;
import app.ui3.CompatAlertBuilder;

public class ConfirmDialog extends BaseDialogFragment {
    public StatusListener listener;

    /**
     * A null question selects the message-only form, which has a single OK button and can be
     * cancelled.
     */
    public static ConfirmDialog newInstance(String message, String question) {
        final ConfirmDialog f = new ConfirmDialog();

        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("question", question);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException when the activity does not implement StatusListener,
        // so the button callbacks use the listener without a null check.
        this.listener = (StatusListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String message = getArguments().getString("message"), question = getArguments().getString("question");

        final AlertDialog.Builder alertDialogBuilder;
        if (question != null) {
            this.setCancelable(false);
            // Message and question are joined by a blank line, so message "A" and question "B"
            // show as A, an empty line, then B.
            alertDialogBuilder = new CompatAlertBuilder(getActivity()).setMessage(message + "\n\n" + question).setTitle(R.string.confirm);
            alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ConfirmDialog.this.listener.onDialogResult(DialogResult.POSITIVE);
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ConfirmDialog.this.listener.onDialogResult(DialogResult.NEGATIVE);
                    dialog.dismiss();
                }
            });
        } else {
            alertDialogBuilder = new CompatAlertBuilder(getActivity()).setMessage(message).setTitle(R.string.confirm);
            alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ConfirmDialog.this.listener.onDialogResult(DialogResult.NEUTRAL);
                    dialog.dismiss();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ConfirmDialog.this.listener.onDialogResult(DialogResult.NEUTRAL);
                }
            });
        }
        return alertDialogBuilder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Only the message-only form reports on cancel, because the question form is made
        // non-cancelable in onCreateDialog.
        if (getArguments().getString("question") == null) {
            this.listener.onDialogResult(DialogResult.NEUTRAL);
        }
    }
}
