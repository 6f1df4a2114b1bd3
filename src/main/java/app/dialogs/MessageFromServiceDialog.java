/*
 * Shows a non-cancelable dialog for a Prompt read from the "extra.message" argument. The prompt
 * text goes into a linkified view, and each answer becomes a button. A prompt with no answers gets
 * one OK neutral button with no listener. Clicking an answer while the activity is active runs the
 * answer's action, then reports the prompt id and answer id through
 * BaseActivity.showMessageDialog.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CTRegulatoryActivity;
import com.welrira.ui.activity.menus.settings.MyProfileActivity;
import com.welrira.utils.DataChunkParcelable;

import app.ui3.CompatAlertBuilder;
import app.listing.BaseActivity;
import app.model2.ActionItem;
import app.model2.Prompt;

@SuppressLint(value={"InflateParams"})
public class MessageFromServiceDialog
extends CustomDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The argument must hold a data chunk, because prompt is read below without a null check.
        DataChunkParcelable dataChunkParcelable = DataChunkParcelable.fromBundle(this.getArguments(), "extra.message");
        Prompt prompt;
        if (dataChunkParcelable != null) {
            prompt = new Prompt(dataChunkParcelable.getChunk());
        } else {
            prompt = null;
        }
        int i = 0;
        this.setCancelable(false);
        CompatAlertBuilder builder = new CompatAlertBuilder(this.getActivity());
        builder.setTitle(R.string.message_from_service);
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.linkified_dialog_content, null);
        CompatAlertBuilder.setLinkifiedText((TextView) view.findViewById(R.id.dialog_message), prompt.text);
        ActionItem[] answers = prompt.answers;
        if (answers.length == 0) {
            builder.setNeutralButton(R.string.ok, null);
        } else {
            int n = answers.length;
            for (; i < n; i++) {
                ActionItem actionItem = answers[i];
                String string = actionItem.label;
                // Captured so the click handler can read the prompt id when clicked.
                Prompt answeredPrompt = prompt;
                DialogInterface.OnClickListener listener = (dialogInterface, which) -> {
                    // If the fragment is detached or the activity is not active, the click does
                    // nothing, not even the report.
                    if (getActivity() != null && ((BaseActivity) getActivity()).isActive()) {
                        // Ordinal 0 opens MyProfileActivity, and 1 launches CTRegulatoryActivity
                        // with 1024. Any other ordinal, or a null action, only reports.
                        ActionItem.ActionType actionType = actionItem.action;
                        if (actionType != null) {
                            int ordinal = actionType.ordinal();
                            if (ordinal != 0) {
                                if (ordinal == 1) {
                                    CTRegulatoryActivity.launch(getActivity(), 1024);
                                }
                            } else {
                                MyProfileActivity.start(getActivity());
                            }
                        }
                        ((BaseActivity) getActivity()).showMessageDialog(answeredPrompt.id, actionItem.id);
                    }
                };
                // type selects the button slot: 0 positive, 1 negative, 2 neutral
                int n2 = actionItem.type;
                // AlertDialog holds one button per slot, so a later answer of the same type
                // replaces the earlier one. For example, types 0, 0, 2 show the second positive
                // answer plus the neutral one. Types other than 0 to 2 get no button.
                if (n2 != 0) {
                    if (n2 != 1) {
                        if (n2 == 2) {
                            builder.setNeutralButton(string, listener);
                        }
                    } else {
                        builder.setNegativeButton(string, listener);
                    }
                } else {
                    builder.setPositiveButton(string, listener);
                }
            }
        }
        return builder.setView(view).create();
    }
}
