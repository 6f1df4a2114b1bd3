/*
 * Shows one MyCtCheckbox that mirrors the INDIVIDUAL_CT_AGREEMENT preference. On each service bind
 * the checkbox is set from the preference and registered as a preference listener, after any
 * earlier registration has been removed. onDestroy unregisters it. A positive dialog result sends
 * the acceptance with false and closes the screen.
 */
package com.welrira.ui.activity.menus.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.listing.BaseActivity;
import app.listing.DialogResult;
import app.listing.StatusListener;
import app.preferences.PrefKey;

public class MyCtAgreementActivity extends BaseActivity implements StatusListener {
    private MyCtCheckbox checkbox;

    @Override
    public void onServiceBound(boolean success, ContextService contextService) {
        super.onServiceBound(success, contextService);
        // Removing the previous registration first means a repeated bind leaves a single listener.
        if (this.checkbox != null) {
            this.getPreferences().removeListener(this.checkbox);
        }
        MyCtCheckbox checkbox = (MyCtCheckbox)this.findViewById(R.id.my_ct_checkbox);
        this.checkbox = checkbox;
        checkbox.setChecked(this.getPreferences().getBoolean(PrefKey.INDIVIDUAL_CT_AGREEMENT));
        this.getPreferences().addListener(checkbox);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.single_ct_agreement);
    }

    @Override
    public void onDestroy() {
        // Unregisters the checkbox so the preferences no longer call into a destroyed view.
        if (this.checkbox != null) {
            this.getPreferences().removeListener(this.checkbox);
            this.checkbox = null;
        }
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCtAgreementActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onDialogResult(DialogResult result) {
        if (result == DialogResult.POSITIVE) {
            this.sendEulaAcceptance(false);
            this.finish();
        }
    }
}
