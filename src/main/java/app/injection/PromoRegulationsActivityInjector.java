package app.injection;

import com.welrira.ui.activity.menus.stats.PromoRegulationsActivity;

import p.b.a;

/**
 * typed to PromoRegulationsActivity; keep the nested builder's type argument the same
 */
public interface PromoRegulationsActivityInjector extends a<PromoRegulationsActivity> {

    public interface PromoRegulationsActivityBuilder extends a.a_2<PromoRegulationsActivity> {
    }
}
