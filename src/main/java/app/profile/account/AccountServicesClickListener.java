/*
 * Click handler that, on each click, passes one PoiCategory's name, description and unsubscribe
 * fields to the account services activity so it shows that service's details.
 */
package app.profile.account;

import android.view.View;

import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;

import app.model2.PoiCategory;

public class AccountServicesClickListener implements View.OnClickListener {

    public final SettingsAccountServicesActivity activity;
    public final PoiCategory formData;

    public AccountServicesClickListener(SettingsAccountServicesActivity activity, PoiCategory formData) {
        this.activity = activity;
        this.formData = formData;
    }

    @Override
    public void onClick(View v) {
        activity.showServiceInfo(formData.name, formData.description, formData.unsubscribe);
    }

}
