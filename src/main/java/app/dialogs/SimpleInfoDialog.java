/*
 * Shows a title and a text from the fragment arguments with an OK button, and tells the registered
 * ActionHandlers when the user is done. Both OK and cancelling call notifyListeners, which passes
 * DIALOG_SIMPLE_INFO with null data to each handler. The handler is the host activity, added on
 * attach when it implements ActionHandler, and the set is emptied on detach.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.profile.account.ActionHandler;
import app.ui3.CompatAlertBuilder;
import app.ui.dialogs.DialogType;

import java.util.HashSet;
import java.util.Set;

public class SimpleInfoDialog extends BaseDialogFragment {
    /**
     * A HashSet, so attaching to the same activity twice registers it once; the order in which
     * handlers are notified is not defined.
     */
    public final Set<ActionHandler> listeners = new HashSet<>();

    public final void notifyListeners() {
        for (ActionHandler actionHandler : this.listeners) {
            actionHandler.handle(DialogType.DIALOG_SIMPLE_INFO, null);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof ActionHandler) {
            this.listeners.add((ActionHandler) activity);
        }
        super.onAttach(activity);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        notifyListeners();
        super.onCancel(dialogInterface);
    }

    @Override
    @SuppressLint({"InflateParams"})
    public Dialog onCreateDialog(Bundle bundle) {
        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.simple_info_dialog, null);
        builder.setView(inflate);
        builder.setTitle(getArguments().getString("info.title_param"));
        ((TextView) inflate.findViewById(R.id.info_tv)).setText(getArguments().getString("info.text_param"));
        builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> notifyListeners());
        return builder.create();
    }

    @Override
    public void onDetach() {
        // Clearing drops the detached activity, so it is not notified once the fragment has left
        // it.
        this.listeners.clear();
        super.onDetach();
    }

    public static SimpleInfoDialog newInstance(String title, String text) {
        SimpleInfoDialog simpleInfoDialog = new SimpleInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("info.title_param", title);
        bundle.putString("info.text_param", text);
        simpleInfoDialog.setArguments(bundle);
        return simpleInfoDialog;
    }
}
