/*
 * Shows the legacy preference headers with the roaming protector entry taken out. Every activity
 * started from this screen also gets this screen's own intent extras.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.content.Intent;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

public class LegacySettingsPreferenceActivity extends CommonPreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_headers_legacy);
        // The entry is defined in the XML but is removed from the screen right after inflation.
        getPreferenceScreen().removePreference(findPreference("key_roaming_protector"));
    }

    @Override
    public void startActivity(Intent intent) {
        // Copying this activity's extras forwards its launch parameters to every sub-screen, where
        // putExtras merges them with the extras the new intent already has.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        super.startActivity(intent);
    }
}
