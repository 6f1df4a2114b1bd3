/*
 * Shows the default-settings delete dialog under the tag "dialog" as soon as the activity is
 * created, without setting any layout.
 */
package com.welrira.ui.activity.menus.settings;

import android.os.Bundle;

import app.listing.BaseActivity;
import app.settings.reset.DefaultSettingsDeleteDialog;

public class SettingsRestoreDefaultActivity extends BaseActivity {

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      (new DefaultSettingsDeleteDialog()).show(this.getSupportFragmentManager(), "dialog");
   }
}
