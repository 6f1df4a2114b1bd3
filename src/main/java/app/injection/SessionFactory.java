/*
 * Supplies a ComponentManager from AppModule.createComponentManager. The AppComponent is held
 * behind a Provider rather than as a direct reference, and it is passed to the module only inside
 * get(). A null manager throws a NullPointerException instead of being returned.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import dagger.internal.Preconditions;


public final class SessionFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<AppComponent> componentProvider;

    public SessionFactory(AppModule module, Provider<AppComponent> componentProvider) {
        super();
        this.module = module;
        this.componentProvider = componentProvider;
    }

    @Override 
    public Object get() {
         // Builds a ComponentManager from the current AppComponent. The module is called again
         // on every get().
         ComponentManager result = module.createComponentManager(componentProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
