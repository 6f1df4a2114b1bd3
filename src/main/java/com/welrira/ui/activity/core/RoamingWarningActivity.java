/*
 * Hosts a RoamingDialog that shows the data roaming warning, passing on whether the screen was
 * opened through launchFromSettings. The dialog is created only on first creation, since after
 * recreation the fragment manager restores it. Of the DialogHost callbacks only refresh acts, and
 * it closes the activity.
 */
package com.welrira.ui.activity.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.dialogs.RoamingDialogParams;

import app.model2.TitledProviders;
import app.listing.BaseActivity;
import app.dialogs.DialogHost;
import app.dialogs.RoamingDialog;

public class RoamingWarningActivity extends BaseActivity implements DialogHost {

    public static void launch(Activity activity) {
        activity.startActivity(new  Intent(activity, RoamingWarningActivity.class));
    }

    public static void launchFromSettings(Activity activity) {
        Intent intent = new Intent(activity, RoamingWarningActivity.class);
        intent.putExtra("fromSettings", true);

        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean fromSettings = getIntent().getBooleanExtra("fromSettings", false);

        // A restored state means the dialog fragment is already being brought back, and adding
        // another would show it twice.
        if (savedInstanceState != null) {
            return;
        }

        RoamingDialog roamingDialog = new RoamingDialog();
        Bundle args = new Bundle();
        args.putParcelable("message", new RoamingDialogParams(fromSettings, R.string.data_roaming_warning, null));
        roamingDialog.setArguments(args);
        roamingDialog.show(getSupportFragmentManager(), "roaming");
    }

    public void onDialogShown() {}

    @Override
    public void setItem(TitledProviders titledProviders) {}

    @Override
    public void setSelectedIndex(Integer integer) {}

    @Override
    public void setIndexChecked(Integer integer, boolean b) {}


    /**
     * The only callback with an effect: the activity exists just to hold the dialog, so it closes
     * with it.
     */
    @Override
    public void refresh() {
        finish();
    }

    @Override
    public void onDismissed() {}

}
