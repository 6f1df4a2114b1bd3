package app.injection;

import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;

import p.b.a;

/**
 * typed to SettingsAccountServicesActivity; keep the nested builder's type argument the same
 */
public interface SettingsAccountServicesActivityInjector extends a<SettingsAccountServicesActivity> {

    public interface SettingsAccountServicesActivityBuilder extends a.a_2<SettingsAccountServicesActivity> {
    }
}
