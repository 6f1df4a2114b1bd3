/*
 * Builds a non-cancelable message dialog with a positive button and an optional negative button
 * from string arguments set by Companion.newInstance. If the attaching context implements
 * IConfirmationListener, it becomes the listener, and ButtonClickListener instances forward the
 * button presses to it. Releasing the back key dismisses the dialog without calling the listener.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;


public final class ConfirmationDialog extends CustomDialogFragment {
    public static final ConfirmationDialog.Companion Companion = new ConfirmationDialog.Companion(null);
    /**
     * Stays null when the context is not an IConfirmationListener; button presses then only close
     * the dialog.
     */
    public IConfirmationListener confirmationListener;
    
    public ConfirmationDialog() {
        super();
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IConfirmationListener) {
            confirmationListener = (IConfirmationListener) context;
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside taps no longer cancel, so the key listener below is the only way back
        // closes the dialog.
        setCancelable(false);
        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        Bundle arguments = getArguments();
        String negative = null;
        builder.setMessage(arguments != null ? arguments.getString("message") : null);
        Bundle positiveArguments = getArguments();
        String okLabel = getString(R.string.ok);
        String positive;
        // Falls back to the OK string when there are no arguments, no "positive" key, or a null
        // value. An empty string is kept as the label.
        if (positiveArguments == null || !positiveArguments.containsKey("positive")
                || (positive = positiveArguments.getString("positive")) == null) {
            positive = okLabel;
        }
        builder.setPositiveButton(positive, new ButtonClickListener(0, this));
        Bundle negativeArguments = getArguments();
        if (negativeArguments != null) {
            negative = negativeArguments.getString("negative");
        }
        // The negative button is added only when FormatUtils.isNotEmpty accepts the label, so
        // newInstance with a null negative yields a one-button dialog.
        if (FormatUtils.isNotEmpty((CharSequence) negative)) {
            builder.setNegativeButton(negative, new ButtonClickListener(1, this));
        }
        // Dismiss when the back key is released
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returning true consumes the release. The key-down event returns false and is
                // passed on. dismissAllowingStateLoss also works after the activity has saved its
                // state.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ConfirmationDialog.this.dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });
        return builder.create();
    }
    
    public static final class Companion {

        /**
         * The argument is ignored.
         */
        public Companion(Object marker) {}
        
        /**
         * Stores all three strings, nulls included; a null positive later becomes the OK label in
         * onCreateDialog.
         */
        public final ConfirmationDialog newInstance(String message, String positive, String negative) {
            ConfirmationDialog dialog = new ConfirmationDialog();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            bundle.putString("positive", positive);
            bundle.putString("negative", negative);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
