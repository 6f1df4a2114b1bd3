package app.injection;

import com.welrira.ui.activity.core.SettingChangeActivity;

import p.b.a;

/**
 * typed to SettingChangeActivity; keep the nested builder's type argument the same
 */
public interface SettingChangeActivityInjector extends a<SettingChangeActivity> {

    public interface SettingChangeActivityBuilder extends a.a_2<SettingChangeActivity> {
    }
}
