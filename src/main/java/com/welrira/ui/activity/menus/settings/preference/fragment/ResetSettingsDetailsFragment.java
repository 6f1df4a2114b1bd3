/*
 * Shows the restore-default-settings page from R.xml.pref_reset_settings. A RestoreSettingsBinder
 * is built in onStart; it binds its listeners in onResume and unbinds them in onPause.
 */
package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.welrira.WelriRa.R;

import app.settings.display.PreferenceFinder;
import app.settings.display.RestoreSettingsBinder;

public class ResetSettingsDetailsFragment extends PreferenceFragment implements PreferenceFinder {
  public RestoreSettingsBinder controller;
  
  @Override
  public Preference findPreferenceByKey(String key) {
    return findPreference(key);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    addPreferencesFromResource(R.xml.pref_reset_settings);

  }
  
  @Override
  public void onPause() {
    // Unbinding comes before super.onPause, mirroring onResume, where binding comes after
    // super.onResume. controller is always set here because onStart precedes onResume.
    controller.unbindListeners();
    super.onPause();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    controller.bindListeners();
  }

  @Override
  public void onStart() {
    super.onStart();
    getActivity().setTitle(getString(R.string.default_settings_title));
    controller = new RestoreSettingsBinder(getActivity(), this);
  }
}
