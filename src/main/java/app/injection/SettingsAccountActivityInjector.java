package app.injection;

import com.welrira.ui.activity.menus.settings.SettingsAccountActivity;

import p.b.a;

/**
 * typed to SettingsAccountActivity; keep the nested builder's type argument the same
 */
public interface SettingsAccountActivityInjector extends a<SettingsAccountActivity> {

    public interface SettingsAccountActivityBuilder extends a.a_2<SettingsAccountActivity> {
    }
}
