package app.injection;

import com.welrira.ui.activity.registration.AccountEnterEmailActivity;

import p.b.a;

/**
 * typed to AccountEnterEmailActivity; keep the nested builder's type argument the same
 */
public interface AccountEnterEmailActivityInjector extends a<AccountEnterEmailActivity> {

    public interface AccountEnterEmailActivityBuilder extends a.a_2<AccountEnterEmailActivity> {
    }
}
