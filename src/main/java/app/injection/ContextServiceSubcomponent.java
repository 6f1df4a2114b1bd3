package app.injection;

import com.welrira.services.context.ContextService;

import dagger.android.AndroidInjector;

/**
 * Injector for ContextService; its Builder and Factory make one injector per instance.
 */
public interface ContextServiceSubcomponent extends AndroidInjector<ContextService> {

    public interface Builder extends AndroidInjector.Factory<ContextService> {
    }

    public interface Factory extends AndroidInjector.Factory<ContextService> {
    }
}
