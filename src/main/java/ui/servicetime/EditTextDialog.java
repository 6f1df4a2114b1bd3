/*
 * Shows a single-line text prompt and reports the entered text to the host activity. The dialog
 * type, title, hint and initial text all come from the fragment arguments. The host is captured as
 * the callback in onAttach, and the dialog is built in onCreateDialog. OK passes the text together
 * with the dialog type to the callback, while cancelling also finishes the host activity.
 */
package ui.servicetime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welrira.WelriRa.R;

import app.dialogs.BaseDialogFragment;
import app.ui.dialogs.DialogType;
import app.profile.account.ActionHandler;
import app.ui3.CompatAlertBuilder;

@SuppressLint("InflateParams")
public class EditTextDialog extends BaseDialogFragment {

    public String text;
    public DialogType target;
    public EditText input;
    public ActionHandler callback;

    @Override
    public void onAttach(Activity activity)
    {
        // The host activity must implement ActionHandler; otherwise this cast throws
        // ClassCastException on attach.
        callback = (ActionHandler)activity;
        super.onAttach(activity);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        dismissAndFinish(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // valueOf throws IllegalArgumentException unless the argument is the exact name of a
        // DialogType constant.
        target = DialogType.valueOf(getArguments().getString("key.extra_data_0"));

        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.edit_text_dialog_layout, null);
        builder.setView(view);
        input = (EditText) view.findViewById(R.id.edit_text);
        input.setHint(getArguments().getInt("key.extra_data_2"));
        input.setText(getArguments().getString("key.extra_data_3"));
        // Places the cursor after the prefilled text.
        input.setSelection(input.getText().length());

        builder.setTitle(getArguments().getInt("key.extra_data_1"));

        builder.setPositiveButton(com.welrira.WelriRa.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        input.clearFocus();
                        text = input.getText().toString();
                        // The text is sent as the single element of the argument array, and this
                        // handler does not finish the activity.
                        callback.handle(target, new Object[]{text});
                    }
                }).setNegativeButton(com.welrira.WelriRa.R.string.cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dismissAndFinish(EditTextDialog.this);
                    }
                });

        return builder.create();
    }

    public static void dismissAndFinish(EditTextDialog dialog)
    {
        // Both cancel paths come here: the dialog is closed first, then the host activity is
        // finished.
        dialog.dismiss();
        dialog.getActivity().finish();
    }

}
