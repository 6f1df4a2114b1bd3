/*
 * Prompts for a phone number in a single text field and passes the entered text to the listener,
 * which is cast to ContactsChooserFragment before the call. Both the Continue button and the
 * keyboard's Done action hide the soft keyboard and deliver the text, and Done also dismisses the
 * dialog itself. The initial text comes from the arguments under ARGUMENT_KEY, and
 * onSaveInstanceState writes the current text under the same key.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welrira.WelriRa.R;

import app.listing.KeyboardHelper;
import app.map.search.ContactsChooserFragment;
import app.ui3.CompatAlertBuilder;

public class EditTextDialog extends BaseDialogFragment {
    /**
     * Resolves to "EditTextDialogargs.editor.value" and is shared by the argument read and the
     * saved-state write.
     */
    public final static String ARGUMENT_KEY = EditTextDialog.class.getSimpleName() + "args.editor.value";
    public ValueListener listener;
    public EditText editText;

    public interface ValueListener {
        void onNumberEntered(String number);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.edit_text_dialog_layout, null);
        KeyboardHelper keyboardHelper = new KeyboardHelper(getActivity(), getActivity()
                .getWindow().getDecorView().findViewById(android.R.id.content), false);

        this.editText = (EditText) view.findViewById(R.id.edit_text);
        this.editText.setInputType(InputType.TYPE_CLASS_PHONE);
        this.editText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        final AlertDialog d = new CompatAlertBuilder(getActivity()).setView(view).setTitle(R.string.new_number)
                .setPositiveButton(R.string.do_continue, (dialog, id) -> {
                    keyboardHelper.hide();
                    // A null listener drops the entered text, and a non-null one must be a
                    // ContactsChooserFragment or the cast throws.
                    if (listener != null) {
                        ((ContactsChooserFragment) listener).onNumberEntered(editText.getText().toString());
                    }
                }).create();

        this.editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the Done action, and any other action falls through to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                d.dismiss();
                keyboardHelper.hide();
                if (listener != null) {
                    ((ContactsChooserFragment) listener).onNumberEntered(editText.getText().toString());
                }
                return true;
            }
            return false;
        });

        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        this.editText.requestFocusFromTouch();
        keyboardHelper.attach(view.findViewById(R.id.edit_text));

        // When arguments are set they must hold a string under ARGUMENT_KEY, since its length is
        // used to place the cursor after the last character.
        if (this.getArguments() != null) {
            final String text = this.getArguments().getString(ARGUMENT_KEY, null);
            this.editText.setText(text);
            this.editText.setSelection(text.length());
        }

        return d;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Requires onCreateDialog to have run first, because editText is assigned there.
        outState.putString(ARGUMENT_KEY, this.editText.getText().toString());
    }

}
