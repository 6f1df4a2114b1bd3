package app.injection;

import com.welrira.ui.activity.menus.settings.ProviderServiceActivity;

import p.b.a;

/**
 * typed to ProviderServiceActivity; keep the nested builder's type argument the same
 */
public interface ProviderServiceActivityInjector extends a<ProviderServiceActivity> {

    public interface ProviderServiceActivityBuilder extends a.a_2<ProviderServiceActivity> {
    }
}
