/*
 * Declares the AndroidInjector for RegulatoryFlowActivity along with its nested factory type.
 */
package app.injection;

import app.registration.wizard.RegulatoryFlowActivity;

import dagger.android.AndroidInjector;

public interface RegulatoryFlowMembersInjector extends AndroidInjector<RegulatoryFlowActivity> {

    public interface Factory extends AndroidInjector.Factory<RegulatoryFlowActivity> {
    }
}
