/*
 * Asks the user to rate the app and reports the choice to the host activity through Listener, if
 * the host implements it. The rate, remind-later and decline buttons map to onRate, onCancel and
 * onDoNotRate. A cancel or the back key also ends in onCancel. The dialog is made non-cancelable
 * and handles the back key itself through dismissAllowingStateLoss.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.dialogs.BaseDialogFragment;
import app.ui3.CompatAlertBuilder;

public class RateAppDialog extends BaseDialogFragment {

    public Listener listener;

    /**
     * Reports onCancel before dismissing, so the back-key handler below, which calls this method,
     * counts as a cancel.
     */
    @Override public void dismissAllowingStateLoss() {
        if (listener != null) {
            listener.onCancel();
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is there.
     */
    public static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity. The
            // market scheme is tried first; ActivityNotFoundException means no app handles it, and
            // the web page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host without Listener is allowed, and every callback below checks for null.
        if (activity instanceof Listener) {
            listener = (Listener) activity;
        }
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.app_rate_dialog_prompt, null);
        FragmentActivity activity = getActivity();
        final TextView promptContentText = (TextView) view.findViewById(R.id.content);

        CompatAlertBuilder builder = new CompatAlertBuilder(activity);
        builder.setView(view);

        // Fills the placeholders in the prompt. Masking with 0xFFFFFF drops the alpha byte, so a
        // color of 0xFF00AA11 becomes #00AA11 for the HTML markup.
        String prompt = getResources().getString(R.string.rate_app_prompt).
                replace("[brand_name]", getResources().getString(R.string.name)).
                replace("[brand_color]", String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.navi_accented))));

        promptContentText.setText(Html.fromHtml(prompt));

        builder.setPositiveButton(R.string.rate_app_dialog, (dialog1, which) -> {
            if (listener != null) {
                listener.onRate();
            }
        });

        builder.setNeutralButton(R.string.remind_later, ((dialog12, which) -> {
            if (listener != null) {
                listener.onCancel();
            }
        }));

        builder.setNegativeButton(R.string.do_not_want_to_rate, (dialog13, which) -> {
            if (listener != null) {
                listener.onDoNotRate();
            }
        });

        builder.setOnCancelListener(dialog14 -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

        // Reacts on key up only and returns true to consume the back key, so
        // dismissAllowingStateLoss handles it instead of the default cancel.
        builder.setOnKeyListener((dialog15, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissAllowingStateLoss();
                    return true;
                }
            }
            return false;
        });

        // Turns off cancelling by the back key and by touching outside, which leaves the key
        // listener above as the only back path.
        setCancelable(false);
        return builder.create();
    }

    public interface Listener {
        void onDoNotRate();

        void onCancel();

        void onRate();
    }

}
