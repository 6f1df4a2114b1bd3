package app.injection;

import com.welrira.ui.activity.menus.MainMenuActivity;

import p.b.a;

/**
 * typed to MainMenuActivity; keep the nested builder's type argument the same
 */
public interface MainMenuActivityInjector extends a<MainMenuActivity> {

    public interface MainMenuActivityBuilder extends a.a_2<MainMenuActivity> {
    }
}
