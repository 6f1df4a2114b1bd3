package com.welrira.ui.activity.menus.settings;

import android.view.View;

final class ListFilesListener implements View.OnClickListener {

    private final SettingsDebugActivity activity;

    ListFilesListener(final SettingsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        SettingsDebugActivity.listFiles(this.activity);
    }
}
