package com.welrira.ui.activity.menus.settings;

import android.view.View;

final class StoredTripsListener implements View.OnClickListener {

    private final SettingsDebugActivity activity;

    StoredTripsListener(final SettingsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        SettingsDebugActivity.showStoredTrips(this.activity);
    }
}
