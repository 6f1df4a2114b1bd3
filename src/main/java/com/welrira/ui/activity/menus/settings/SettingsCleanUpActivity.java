/*
 * Opens the clean-up dialog as soon as the activity is created, over an otherwise empty screen.
 */
package com.welrira.ui.activity.menus.settings;

import android.os.Bundle;

import com.welrira.ui.activity.core.BaseActivity;
import com.welrira.ui.activity.menus.settings.dialogs.CleanUpDialog;

public class SettingsCleanUpActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null saved state means the dialog fragment is being restored, so showing it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            CleanUpDialog.newInstance().show(fragmentManager, "dialog");
        }
    }
}
