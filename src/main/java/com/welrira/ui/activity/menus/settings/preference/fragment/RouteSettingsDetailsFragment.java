/*
 * Hosts trip option settings for a RouteSettingsController. onStart creates the controller with
 * the fragment's arguments, this fragment as its RoutePreferenceHost, true, and the
 * SETTINGS_ACTIVITY mode. No XML is loaded in onCreate here, so preferences reach the screen only
 * through addPreferences. reloadPreferences empties the screen.
 */
package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.welrira.WelriRa.R;

import app.settings.display.RoutePreferenceHost;
import app.settings.display.RouteSettingsController;

public class RouteSettingsDetailsFragment extends PreferenceFragment implements RoutePreferenceHost {
  public RouteSettingsController controller;
  
  
  @Override
  public void addPreferences(int preferencesResId) {
    addPreferencesFromResource(preferencesResId);
  }
  
  @Override
  public Preference findPreferenceByKey(String key) {
    return findPreference(key);
  }
  
  @Override
  public void reloadPreferences() {
    PreferenceScreen preferenceScreen = getPreferenceScreen();

    if (preferenceScreen != null) {
      // Empties the screen and adds nothing back. A screen that was never created is null and is
      // skipped.
      preferenceScreen.removeAll();
    }

  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result goes to the controller's handleIntent, whatever its request or result code.
    // data may be null when the started activity returned none.
    controller.handleIntent(data);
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
    getActivity().setTitle(R.string.trip_options_settings);
    controller = new RouteSettingsController(getActivity(), getArguments(), this, true, RouteSettingsController.RouteMode.SETTINGS_ACTIVITY);
  }
}
