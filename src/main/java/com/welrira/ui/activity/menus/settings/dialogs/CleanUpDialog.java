package com.welrira.ui.activity.menus.settings.dialogs;

import android.os.Bundle;

import app.settings.reset.ResetDialogFragment;

/**
 * The settings clean-up dialog as the older clean-up screen opens it: every kind of data is
 * offered, received points included.
 */
public class CleanUpDialog extends ResetDialogFragment {

    public static CleanUpDialog newInstance() {
        final CleanUpDialog dialog = new CleanUpDialog();
        final Bundle args = new Bundle();
        args.putBoolean("has_received", true);
        dialog.setArguments(args);
        return dialog;
    }
}
