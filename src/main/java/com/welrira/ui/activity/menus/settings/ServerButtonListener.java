package com.welrira.ui.activity.menus.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * A preset button of the server address dialog copies its address into the edit field.
 */
final class ServerButtonListener implements View.OnClickListener {

    private final SettingsDebugActivity activity;

    private final EditText addressText;

    ServerButtonListener(final SettingsDebugActivity activity, final EditText addressText) {
        this.activity = activity;
        this.addressText = addressText;
    }

    @Override
    public void onClick(final View v) {
        this.addressText.setText(((Button) v).getText());
    }
}
