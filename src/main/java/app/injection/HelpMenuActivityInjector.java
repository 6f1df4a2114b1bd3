package app.injection;

import com.welrira.ui.activity.menus.HelpMenuActivity;

import p.b.a;

/**
 * typed to HelpMenuActivity; keep the nested builder's type argument the same
 */
public interface HelpMenuActivityInjector extends a<HelpMenuActivity> {

    public interface HelpMenuActivityBuilder extends a.a_2<HelpMenuActivity> {
    }
}
