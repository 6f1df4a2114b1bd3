/*
 * Shows a service message rebuilt from the fragment arguments, titled with its date string, and
 * routes button presses to the host activity. A message with answers gets a button for each answer
 * of type 0 or 1 plus a neutral Delete; one without answers gets OK and a negative Delete. Answer
 * buttons report through the positive and negative listener classes, and Delete through
 * onDeleteRequested. An unanswered flag and the positive and negative button ids go to
 * createStyledDialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.model2.LabeledItem;
import app.model2.NaviMessage;
import app.ui3.CompatAlertBuilder;

public class ServiceMessageDialog extends BaseDialogFragment {
    public NaviMessage message;
    public ServiceMessageListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ServiceMessageListener, or this cast throws
        // ClassCastException.
        this.listener = (ServiceMessageListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.message = NaviMessage.fromBundle(DataChunkParcelable.fromBundle(getArguments(), "message"));
        String string = getArguments().getString("date");
        CompatAlertBuilder compatAlertBuilder = new CompatAlertBuilder(getActivity());
        compatAlertBuilder.setTitle(string).setView(CompatAlertBuilder.createMessageView(getActivity(), this.message.content));
        boolean unanswered = false;
        if (this.message.answers != null && !this.message.answers.isEmpty()) {
            for (LabeledItem labeledItem : this.message.answers) {
                // the answer type maps onto a dialog button id: -1 positive, -2 negative
                int i = -(labeledItem.type + 1);
                // Example: type 1 gives -(1 + 1) = -2, a negative button, and type 0 gives -1, a
                // positive one; any other type gets no button.
                if (i == -2) {
                    compatAlertBuilder.setNegativeButton(labeledItem.label, new ServiceMessageNegativeListener(this, labeledItem));
                } else if (i == -1) {
                    compatAlertBuilder.setPositiveButton(labeledItem.label, new ServiceMessagePositiveListener(this, labeledItem));
                }
            }
            compatAlertBuilder.setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ServiceMessageDialog.this.listener.onDeleteRequested(ServiceMessageDialog.this.message);
                }
            });
        } else {
            // With no answers, OK has no handler and just closes, and Delete takes the negative
            // slot.
            compatAlertBuilder.setPositiveButton(R.string.ok, null).setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ServiceMessageDialog.this.listener.onDeleteRequested(ServiceMessageDialog.this.message);
                }
            });
        }
        // The flag is true when there are no answers or the question is not marked answered; a
        // null questionAnswered counts as unanswered.
        if (this.message.answers != null && !this.message.answers.isEmpty()) {
            Boolean bool = this.message.questionAnswered;
            if (bool == null || !bool.booleanValue()) {
                unanswered = true;
            }
        } else {
            unanswered = true;
        }
        return compatAlertBuilder.createStyledDialog(unanswered, -1, -2);
    }

    public interface ServiceMessageListener {
        void onDeleteRequested(NaviMessage naviMessage);

        void onOptionChosen(NaviMessage naviMessage, LabeledItem labeledItem);
    }
}
