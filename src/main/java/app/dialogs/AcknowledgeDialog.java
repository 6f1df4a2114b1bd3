/*
 * Shows a confirm-or-decline dialog built entirely from string arguments: a title, a linkified
 * message, an optional checkbox with its prompt, and the labels for the positive and negative
 * buttons. The host activity receives the result through AcknowledgeDialogListener. The positive
 * button calls onAcknowledged only when the checkbox is ticked or hidden. Otherwise it keeps the
 * dialog open and shows a long toast with the hint. The negative button and cancelling both lead
 * to onDeclined.
 */
package app.dialogs;

import app.ui3.CompatAlertBuilder;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.view.NaviLinkifiedCheckbox;

import app.util.FormatUtils;
import app.util.ViewUtils;
import app.resources.LayoutIds;
import app.resources.ViewIds;


public class AcknowledgeDialog extends CustomDialogFragment {
    /**
     * Assigned in onAttach from the host activity. Every callback below calls it directly, so the
     * dialog must be attached before any button is pressed.
     */
    public AcknowledgeDialogListener listener;

    public interface AcknowledgeDialogListener {
        void onAcknowledged();

        void onDeclined();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity implements
        // AcknowledgeDialogListener.
        this.listener = (AcknowledgeDialogListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Each value comes from the arguments bundle, so getArguments() must be non-null. A
        // missing key yields null. A blank prompt hides the checkbox, and a blank negative label
        // leaves out that button.
        String string = getArguments().getString("extra.title");
        String string2 = getArguments().getString("extra.message");
        String string3 = getArguments().getString("extra.checkbox.prompt");
        // Final because the positive-button handler reads it only when it is clicked, long after
        // this method returns.
        final String string4 = getArguments().getString("extra.checkbox.hint");
        String string5 = getArguments().getString("extra.positive.btn");
        String string6 = getArguments().getString("extra.negative.btn");
        CompatAlertBuilder naviAlertDialogBuilder = new CompatAlertBuilder(getActivity());
        Activity activity = getActivity();
        // Decides whether the checkbox appears. A null, empty or whitespace-only prompt hides it.
        boolean hasPrompt = FormatUtils.isNotBlank(string3);
        View inflate = activity.getLayoutInflater().inflate(R.layout.linkified_dialog_content_with_checkbox, null);
        TextView textView = (TextView) inflate.findViewById(R.id.dialog_message);
        NaviLinkifiedCheckbox naviLinkifiedCheckbox = (NaviLinkifiedCheckbox) inflate.findViewById(R.id.ack_checkbox);
        if (string3 != null) {
            naviLinkifiedCheckbox.setText(string3);
        }
        // This visibility also sets the confirm rule below, because a hidden checkbox counts as
        // ticked.
        naviLinkifiedCheckbox.setVisibility(hasPrompt && FormatUtils.isNotBlank(string3) ? View.VISIBLE : View.GONE);
        CompatAlertBuilder.setLinkifiedText(textView, string2);
        // Looks up the same view as the linkified checkbox, typed as a plain CheckBox, for the
        // isChecked test in the click handler.
        CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.ack_checkbox);
        naviAlertDialogBuilder.setTitle(string);
        naviAlertDialogBuilder.setView(inflate);
        // Only the label is set here. The real click handling is attached after show(), once the
        // button exists.
        naviAlertDialogBuilder.setPositiveButton(string5, null);
        // With no negative label there is no decline button, so the back key is the only way to
        // decline.
        if (FormatUtils.isNotBlank(string6)) {
            naviAlertDialogBuilder.setNegativeButton(string6, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    AcknowledgeDialog.this.listener.onDeclined();
                }
            });
        }
        naviAlertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                AcknowledgeDialog.this.listener.onDeclined();
            }
        });
        // the positive button only exists once the dialog is shown
        AlertDialog create = naviAlertDialogBuilder.show();
        // Taps outside the dialog do not cancel it, so only the buttons or the back key close it.
        create.setCanceledOnTouchOutside(false);
        // Final copies that the anonymous click listener captures.
        final CheckBox checkBox2 = checkBox;
        final AlertDialog alertDialog = create;
        // Replacing its listener stops the automatic dismiss, so an unticked, visible checkbox
        // keeps the dialog open.
        create.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox2.isChecked() || checkBox2.getVisibility() != View.VISIBLE) {
                    alertDialog.dismiss();
                    AcknowledgeDialog.this.listener.onAcknowledged();
                    return;
                }
                // Uses the caller's hint, or the ack_not_checked_prompt resource when the hint is
                // blank.
                String string = string4;
                if (!FormatUtils.isNotBlank(string)) {
                    string = AcknowledgeDialog.this.getActivity().getString(R.string.ack_not_checked_prompt);
                }
                // Reuses the view parameter to hold the inflated toast layout. The clicked button
                // is not used after this point.
                view = LayoutInflater.from(AcknowledgeDialog.this.getActivity()).inflate(LayoutIds.navi_toast, null);
                TextView textView = (TextView) view.findViewById(ViewIds.text);
                ViewUtils.applyTheme(textView);
                textView.setText(string);
                Toast toast = new Toast(AcknowledgeDialog.this.getActivity());
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(view);
                toast.show();
            }
        });
        return create;
    }

    /**
     * A fragment-level cancel, such as the back key, also reports the dialog as declined.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        this.listener.onDeclined();
    }
}
