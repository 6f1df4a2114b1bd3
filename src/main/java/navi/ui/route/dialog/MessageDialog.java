/*
 * Shows a non-cancelable information message built from the arguments that newInstance stores. It
 * offers two buttons when the arguments carry an order prompt from an error, a custom button label
 * or the forced question flag; otherwise it offers a single OK. Each button handler reports back
 * to the dialog host, and the activity is told on dismissal.
 */
package navi.ui.route.dialog;

import app.util.BundleFactory;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.dialogs.AbstractDialogFragment;
import app.ui3.CompatAlertBuilder;
import app.model2.TitledProviders;
import game.response.messages.ErrorResponse;


public class MessageDialog extends AbstractDialogFragment {

    /**
     * Stores everything in arguments so the dialog can be rebuilt after recreation. Error fields
     * are stored only for a non-null error. A button id is stored only when it is positive, so 0
     * keeps the default label.
     */
    static public MessageDialog newInstance(String message, ErrorResponse error, int positiveResId, int negativeResId, boolean dismissRoutingDialogOnNo,
                                            boolean forceQuestionForm) {
        final MessageDialog dialog = new MessageDialog();
        final Bundle args = BundleFactory.create("param.message", message);
        if (error != null) {
            args.putInt("param.error_code", error.getErrno());
            args.putParcelable("param.service_packages", DataChunkParcelable.wrap(error.getOrderPrompt()));
        }
        if (positiveResId > 0) {
            args.putInt("param.positive.button", positiveResId);
        }
        if (negativeResId > 0) {
            args.putInt("param.negative.button", negativeResId);
        }
        args.putBoolean("param.should.close.activity.on.decline", dismissRoutingDialogOnNo);
        args.putBoolean("param.force.question.form", forceQuestionForm);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns null when no error was passed to newInstance.
     */
    public final Integer getErrorCode() {
        Bundle args = getArguments();
        return args.containsKey("param.error_code") ? Integer.valueOf(args.getInt("param.error_code")) : null;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        builder.setTitle(R.string.information)
                .setMessage(getArguments().getString("param.message"));
        final TitledProviders providers = TitledProviders.fromOptional(DataChunkParcelable.fromBundle(getArguments(), "param.service_packages"));
        // Two buttons appear when a prompt was parsed, a custom label was set, or the question
        // form is forced. For example, no error, 0, 0 and false yield a single OK.
        boolean multipleChoices = providers != null;
        if (!multipleChoices) {
            Bundle args = getArguments();
            multipleChoices = args != null
                            && (args.containsKey("param.positive.button") || args.containsKey("param.negative.button"))
                    || args != null
                            && args.getBoolean("param.force.question.form");
        }

        if (multipleChoices) {
            Bundle args = getArguments();
            builder
                    .setPositiveButton((args != null && args.containsKey("param.positive.button")) ? args.getInt("param.positive.button")
                            : R.string.yes,
                            (dialog, which) -> {
                                dialog.dismiss();
                                // Yes hands the parsed prompt, which may be null, to the host.
                                getDialogHost().setItem(providers);
                            })
                    .setNegativeButton((args != null && args.containsKey("param.negative.button")) ? args.getInt("param.negative.button")
                            : R.string.no,
                            (dialog, which) -> {
                                dialog.dismiss();
                                // No reports the error code and whether declining should close the
                                // activity.
                                getDialogHost().setIndexChecked(getErrorCode(),
                                        getArguments() != null && getArguments().getBoolean("param.should.close.activity.on.decline"));
                            });
        } else {
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                getDialogHost().setSelectedIndex(getErrorCode());
            });
        }
        // Back and outside taps cannot close it, so the user leaves through a button whose handler
        // runs first.
        setCancelable(false);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity must implement DismissListener. The activity is null once the fragment is
        // detached, and then no listener is told.
        final DismissListener host = (DismissListener) getActivity();
        if (host != null) {
            host.onDismissed();
        }
        super.onDismiss(dialog);
    }

}
