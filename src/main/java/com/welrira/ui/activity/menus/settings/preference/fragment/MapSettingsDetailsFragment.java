/*
 * Shows the map appearance settings from R.xml.pref_map. A MapSettingsPreferences controller,
 * created in onStart with this fragment as its PreferenceProvider, receives shared-preference
 * changes between onResume and onPause.
 */
package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.settings.SettingsMapPoisActivity;

import app.settings.display.MapSettingsPreferences;
import app.settings.display.PreferenceProvider;

public class MapSettingsDetailsFragment extends PreferenceFragment implements PreferenceProvider {
  public MapSettingsPreferences controller;
  
  @Override
  public Preference findPreferenceByKey(String key) {
    return findPreference(key);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.pref_map);

    // Tapping the categories entry opens SettingsMapPoisActivity. The key must exist in pref_map,
    // because findPreference returns null otherwise and this call then throws
    // NullPointerException.
    findPreference("key_map_place_categories").setIntent(new Intent(getActivity(), SettingsMapPoisActivity.class));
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
    Activity activity = getActivity();
    // A new controller replaces the old one on every start; by then onPause has already
    // unregistered the previous one.
    this.controller = new MapSettingsPreferences(activity, this);
    activity.setTitle(R.string.settings_menu_s_map_appearance);
  }
}
