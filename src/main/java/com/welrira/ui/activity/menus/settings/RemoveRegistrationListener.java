package com.welrira.ui.activity.menus.settings;

import android.view.View;

/**
 * Debug: forgets the stored registration (user id and token).
 */
final class RemoveRegistrationListener implements View.OnClickListener {

    private final SettingsDebugActivity activity;

    RemoveRegistrationListener(final SettingsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.NaviApp.getRegistrationManager().clearCredentials();
    }
}
