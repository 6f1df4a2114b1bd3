package app.injection;

import com.welrira.ui.activity.menus.settings.debug.SettingsDebugActivity;

import p.b.a;

/**
 * typed to SettingsDebugActivity; keep the nested builder's type argument the same
 */
public interface SettingsDebugActivityInjector extends a<SettingsDebugActivity> {

    public interface SettingsDebugActivityBuilder extends a.a_2<SettingsDebugActivity> {
    }
}
