/*
 * Shows a text field dialog prefilled with a tag name, for renaming that tag. OK passes the old
 * and new names to the parent PointListFragment's renameTag and hides the keyboard. Cancelling
 * dismisses the dialog only when the activity reports that it can show dialogs, and hides the
 * keyboard either way. The soft keyboard is forced open while the dialog is built, and
 * hideKeyboard uses the editText field set in onCreateDialog.
 */
package app.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welrira.WelriRa.R;

import app.dialogs.BaseDialogFragment;
import app.listing.BaseActivity;
import app.ui.points.PointListFragment;
import app.ui3.CompatAlertBuilder;

import java.util.Objects;

public class RenameTagDialogFragment extends BaseDialogFragment {
    public RenameTagListener listener;
    public EditText editText;
    public View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent fragment that does not implement RenameTagListener fails here with a
        // ClassCastException; the OK handler also casts it to PointListFragment.
        listener = (RenameTagListener) getParentFragment();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireNonNull throws when no arguments were set. TagActionsDialogFragment supplies the
        // tag under the literal key "param.tag", which must stay equal to ARG_TAG.
        final String tag = Objects.requireNonNull(getArguments()).getString(ARG_TAG);

        view = View.inflate(getActivity(), R.layout.edit_text_dialog_layout, null);
        editText = (EditText) view.findViewById(R.id.edit_text);
        editText.setText(tag);
        editText.requestFocus();

        // Posted to the current thread's looper so it runs after this setup. It puts the cursor
        // after the prefilled text: for "Home", the selection is set to 4.
        new Handler().post(() -> editText.setSelection(editText.getText().length()));

        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        builder.setTitle(R.string.rename_favorite_tag);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            ((PointListFragment) listener).renameTag(tag, editText.getText().toString());
            hideKeyboard();
        });
        builder.setOnCancelListener(dialog -> {
            // The keyboard is hidden even when canShowDialog is false and the dialog is not
            // dismissed here.
            if (((BaseActivity) Objects.requireNonNull(getActivity())).canShowDialog())
                dialog.dismiss();
            hideKeyboard();
        });
        AlertDialog dialog = builder.create();
        // SHOW_FORCED toggles the soft keyboard on before the dialog is returned, so it appears
        // together with the focused field.
        getInputMethodManager().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        return dialog;
    }

    public final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs editText from onCreateDialog; calling this before the dialog is built would use a
        // null field.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    public final InputMethodManager getInputMethodManager() {
        return (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Must match the literal key that TagActionsDialogFragment uses when it opens this dialog.
     */
    private static final String ARG_TAG = "param.tag";

    public interface RenameTagListener {
    }
}
