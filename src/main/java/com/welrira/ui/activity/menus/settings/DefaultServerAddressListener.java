package com.welrira.ui.activity.menus.settings;

import android.view.View;

import app.preferences.PrefKey;

/**
 * Debug: drops the server address set here, so the build's default list is used again.
 */
final class DefaultServerAddressListener implements View.OnClickListener {

    private final SettingsDebugActivity activity;

    DefaultServerAddressListener(final SettingsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.settings.remove(PrefKey.SERVERS_LIST_KEY);
    }
}
