package app.injection;

import com.welrira.ui.activity.registration.WizardFillDataActivity;

import p.b.a;

/**
 * typed to WizardFillDataActivity; keep the nested builder's type argument the same
 */
public interface WizardFillDataActivityInjector extends a<WizardFillDataActivity> {

    public interface WizardFillDataActivityBuilder extends a.a_2<WizardFillDataActivity> {
    }
}
