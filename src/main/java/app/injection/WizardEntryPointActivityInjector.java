package app.injection;

import com.welrira.ui.activity.registration.WizardEntryPointActivity;

import p.b.a;

/**
 * typed to WizardEntryPointActivity; keep the nested builder's type argument the same
 */
public interface WizardEntryPointActivityInjector extends a<WizardEntryPointActivity> {

    public interface WizardEntryPointActivityBuilder extends a.a_2<WizardEntryPointActivity> {
    }
}
