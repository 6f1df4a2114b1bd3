package app.injection;

import com.welrira.ui.activity.misc.AgreementsActivity;

import p.b.a;

/**
 * typed to AgreementsActivity; keep the nested builder's type argument the same
 */
public interface AgreementsActivityInjector extends a<AgreementsActivity> {

    public interface AgreementsActivityBuilder extends a.a_2<AgreementsActivity> {
    }
}
