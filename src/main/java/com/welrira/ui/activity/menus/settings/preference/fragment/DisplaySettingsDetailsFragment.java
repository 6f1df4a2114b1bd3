/*
 * Shows the display settings page from R.xml.pref_display. A DisplayPreferences controller listens
 * to the screen's shared preferences and is also a listener on a DefaultPreferences model. onStart
 * creates both the model and the controller anew. onPause removes the shared-preference listener
 * and onStop removes the model listener.
 */
package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.welrira.WelriRa.R;

import app.preferences.DefaultPreferences;
import app.settings.display.DisplayPreferences;
import app.settings.display.PreferenceFinder;

public class DisplaySettingsDetailsFragment extends PreferenceFragment implements PreferenceFinder {
  public DefaultPreferences model;
  public DisplayPreferences controller;
  
  @Override
  public Preference findPreferenceByKey(String key) {
    return findPreference(key);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.pref_display);
  }
  
  @Override
  public void onPause() {
    super.onPause();
    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(controller);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(controller);
  }
  
  @Override
  public void onStart() {
    super.onStart();

    model = new DefaultPreferences(getActivity());
    controller = new DisplayPreferences(getActivity(), this, model);
    // Paired with removeListener in onStop, which runs before the next onStart replaces both model
    // and controller.
    model.addListener(controller);
    getActivity().setTitle(R.string.settings_menu_s_screen_settings);
  }
  
  @Override
  public void onStop() {
    super.onStop();
    model.removeListener(controller);
  }
}
