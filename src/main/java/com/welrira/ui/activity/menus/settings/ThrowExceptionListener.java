package com.welrira.ui.activity.menus.settings;

import android.view.View;

import app.settings.menu.debug.CrashTestThread;

/**
 * Debug: crashes the app three seconds later, to test crash reporting.
 */
final class ThrowExceptionListener implements View.OnClickListener {

    private final SettingsDebugActivity activity;

    ThrowExceptionListener(final SettingsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        new CrashTestThread(this.activity).start();
    }
}
