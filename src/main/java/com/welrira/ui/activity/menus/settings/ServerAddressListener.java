package com.welrira.ui.activity.menus.settings;

import android.view.View;

final class ServerAddressListener implements View.OnClickListener {

    private final SettingsDebugActivity activity;

    ServerAddressListener(final SettingsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        SettingsDebugActivity.showServerAddressDialog(this.activity);
    }
}
