package app.injection;

import app.registration.wizard.RegulatoryFlowActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for RegulatoryFlowActivity; its Factory makes one injector per instance.
 */
public interface RegulatoryFlowActivitySubcomponent extends AndroidInjector<RegulatoryFlowActivity> {

    public interface Factory extends AndroidInjector.Factory<RegulatoryFlowActivity> {
    }
}
