/*
 * Shows a regulations text with a title and reports the user's answer through the
 * KeywordLinkListener inherited from KeywordLinkDialog, whose onAttach takes it from the context.
 * The close flag in the arguments chooses between a single Close button that reports NEUTRAL and a
 * yes/no pair that reports POSITIVE or NEGATIVE.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.listing.DialogResult;
import app.ui3.CompatAlertBuilder;

public class EulaDialog extends KeywordLinkDialog {
    /**
     * Same as newInstance(text, false), which gives the yes/no form.
     */
    public static EulaDialog newInstance(final String text) {
        final EulaDialog fragment = new EulaDialog();
        Bundle args = new Bundle();
        args.putString("eula", text);
        args.putBoolean("close", false);
        fragment.setArguments(args);

        return fragment;
    }

    public static EulaDialog newInstance(final String text, boolean close) {
        final EulaDialog fragment = new EulaDialog();
        Bundle args = new Bundle();
        args.putString("eula", text);
        args.putBoolean("close", close);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final String text = getArguments().getString("eula");
        final boolean close = getArguments().getBoolean("close");

        // Both the fragment and the builder are marked non-cancelable, so a back press cannot
        // close it and a result is reported only through a button.
        setCancelable(false);

        AlertDialog.Builder builder = new CompatAlertBuilder(getActivity())
                .setTitle(R.string.regulations_title)
                .setMessage(text)
                .setCancelable(false);

        if (close) {
            builder.setPositiveButton(R.string.close, (dialog, which) -> listener.onResult(DialogResult.NEUTRAL));
        } else {
            builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                listener.onResult(DialogResult.POSITIVE);
            })
                    .setNegativeButton(R.string.no, (dialog, which) -> {
                        listener.onResult(DialogResult.NEGATIVE);
                    });
        }

        return builder.create();
    }
}
