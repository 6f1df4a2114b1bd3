/*
 * Shows an alert with one text field, prefilled from the "param.code" argument, and hands the
 * entered text to the hosting activity when OK is pressed. The field is created in onCreate and
 * reused by onCreateDialog. A text watcher enables OK for any non-empty text and disables it when
 * the field is cleared, but only when the field started blank.
 */
package app.registration.wizard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.welrira.WelriRa.R;
import com.welrira.view.NaviEditText;

import app.dialogs.BaseDialogFragment;
import app.util.BundleFactory;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;

/**
 * Dialog asking for the service code.
 */
public class ServiceCodeDialogFragment extends BaseDialogFragment {

    /**
     * The code travels in the arguments bundle, so it survives fragment recreation.
     */
    public static ServiceCodeDialogFragment newInstance(String code) {
        Bundle bundle = BundleFactory.create("param.code", code);
        ServiceCodeDialogFragment dialogFragment = new ServiceCodeDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public EditText emailInput;
    public ServiceCodeListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement ServiceCodeListener for OK to deliver the code.
        if (activity instanceof ServiceCodeListener) {
            listener = (ServiceCodeListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailInput = new NaviEditText(getActivity());
        emailInput.setTag(getResources().getString(R.string.navi_dialog_builder_place_for_view_tag));
        String fetchedServiceCode = getArguments().getString("param.code");
        // A blank code is not copied in, so the field stays empty and the watcher that tracks the
        // OK button stays active.
        if (FormatUtils.isNotBlank(fetchedServiceCode))
            emailInput.setText(fetchedServiceCode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Captured once: if the field already held non-blank text, the watcher never changes the
        // OK button.
        final boolean hadInputText = emailInput.getText() != null && FormatUtils.isNotBlank(emailInput.getText().toString());

        CompatAlertBuilder alertBuilder = new CompatAlertBuilder(getActivity());
        alertBuilder.setTitle(R.string.enter_service_code);
        alertBuilder.setView(emailInput);
        alertBuilder.setNegativeButton(R.string.cancel, null);
        alertBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onServiceCodeEntered(emailInput.getText().toString());
            }
        });

        final Dialog dialog = alertBuilder.createStyledDialog(emailInput.length() > 0, new int[]{DialogInterface.BUTTON_POSITIVE});
        emailInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Example: opened with no code, typing one character enables OK and deleting it
                // disables OK again.
                if (!hadInputText) {
                    updatePositiveButton(dialog, s.length());
                }
            }
        });

        return dialog;
    }

    public final void updatePositiveButton(Dialog dialog, int length) {
        // Only an AlertDialog exposes its buttons; any other dialog is left unchanged.
        if (dialog instanceof AlertDialog) {
            Button positiveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setEnabled(length > 0);
        }
    }

    public interface ServiceCodeListener {
        void onServiceCodeEntered(String code);
    }
}
