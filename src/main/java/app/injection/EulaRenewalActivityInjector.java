package app.injection;

import app.registration.wizard.EulaRenewalActivity;

import p.b.a;

/**
 * typed to EulaRenewalActivity; keep the nested builder's type argument the same
 */
public interface EulaRenewalActivityInjector extends a<EulaRenewalActivity> {

    public interface EulaRenewalActivityBuilder extends a.a_2<EulaRenewalActivity> {
    }
}
