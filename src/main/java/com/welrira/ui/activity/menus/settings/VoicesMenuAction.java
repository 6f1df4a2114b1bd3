package com.welrira.ui.activity.menus.settings;

import android.view.View;

import com.welrira.ui.activity.menus.settings.preference.legacy.SlowDownWarningActivity;

/**
 * An entry of the voices menu: 0 opens the voice selection page of the services screen, 1 the
 * custom slow-down warning sound.
 */
public final class VoicesMenuAction implements View.OnClickListener {
    public final int index;
    public final VoicesMenuActivity activity;

    public VoicesMenuAction(int index, VoicesMenuActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            activity.startActivity(SettingsAccountServicesActivity.createIntent(activity, 2, false));
        } else {
            SlowDownWarningActivity.launch(activity);
        }
    }
}
