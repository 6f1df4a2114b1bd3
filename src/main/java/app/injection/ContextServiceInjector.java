/*
 * Dagger-android members injector for ContextService, paired with a nested factory.
 */
package app.injection;

import com.welrira.services.context.ContextService;

import dagger.android.AndroidInjector;

/**
 * @see ContextService
 */
public interface ContextServiceInjector extends AndroidInjector<ContextService> {
    /**
     * Factory whose create call yields the injector for one ContextService instance.
     */
    interface ContextServiceInjectorBuilder extends AndroidInjector.Factory<ContextService> {}
}
