/*
 * Shows the internet connection settings from R.xml.pref_internet under a
 * RoamingProtectorPreferences controller created in onStart. The fragment is the controller's
 * PreferenceScreenLoader, so the controller can find preferences and add more XML resources. The
 * controller listens to shared-preference changes from onResume to onPause.
 */
package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.welrira.WelriRa.R;

import app.settings.display.PreferenceScreenLoader;
import app.settings.display.RoamingProtectorPreferences;

public class InternetConnectionDetailsFragment extends PreferenceFragment implements PreferenceScreenLoader {
  public RoamingProtectorPreferences controller;
  
  @Override
  public Preference findPreferenceByKey(String key) {
    return findPreference(key);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.pref_internet);
  }
  
  @Override
  public void onPause() {
    super.onPause();
    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(controller);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // onStart always precedes onResume, so controller is set here. The sync runs before
    // registration, so any shared-preference writes it makes do not reach the controller as a
    // listener.
    controller.syncChannelPreferences();
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(controller);
  }
  
  @Override
  public void onStart() {
    super.onStart();
    controller = new RoamingProtectorPreferences(this, getActivity());
    getActivity().setTitle(R.string.settings_menu_s_gprs_settings);
  }
  
  @Override
  public void addPreferences(int preferencesResId) {
    addPreferencesFromResource(preferencesResId);
  }
}
