package com.welrira.ui.activity.menus.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import app.preferences.PrefKey;

/**
 * OK in the server address dialog stores the edited text as the server list (comma-separated
 * addresses); the connection reads it from there.
 */
final class ServerAddressConfirmListener implements DialogInterface.OnClickListener {

    private final SettingsDebugActivity activity;

    private final EditText addressText;

    ServerAddressConfirmListener(final SettingsDebugActivity activity, final EditText addressText) {
        this.activity = activity;
        this.addressText = addressText;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.settings.putString(PrefKey.SERVERS_LIST_KEY, this.addressText.getText().toString().trim());
    }
}
