/*
 * Handles a choice in a dialog about one server message. Choice 0 opens a delete confirmation for
 * this message's position, and choice 1 opens one with Integer.MIN_VALUE instead of a position.
 * After a handled click the messages adapter is told to refresh.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import com.welrira.ui.activity.menus.ServerMessagesActivity;

import app.dialogs.ConfirmDeleteDialog;

public class ServerMessagesClickListener implements DialogInterface.OnClickListener {
    public final ServerMessagesActivity activity;
    public final int position;

    public ServerMessagesClickListener(ServerMessagesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a context service, nothing happens at all, including the adapter refresh at the
        // end.
        if (activity.getContextService() == null) {
            return;
        }
        switch (which) {
            case 0:
                ConfirmDeleteDialog.newInstance(position).show(activity.getSupportFragmentManager(), "cleanup_dialog");
                dialog.dismiss();
                break;
            case 1:
                ConfirmDeleteDialog.newInstance(Integer.MIN_VALUE).show(activity.getSupportFragmentManager(), "cleanup_dialog");
                dialog.dismiss();
                break;
        }
        // Runs for any which value, including ones with no case, and the confirmation dialog has
        // not yet been answered at this point.
        ServerMessagesActivity.adapterOf(activity).notifyDataSetChanged();
    }
}
