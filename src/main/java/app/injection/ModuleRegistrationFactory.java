/*
 * Supplies the UserLocationsManagerDelegate taken from its provider. It first passes the delegate
 * to AppModule.registerDelegate, then returns that same delegate rather than an object built by
 * the module.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import app.data.UserLocationsManagerDelegate;
import dagger.internal.Preconditions;


public final class ModuleRegistrationFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<UserLocationsManagerDelegate> delegateProvider;

    public ModuleRegistrationFactory(AppModule module, Provider<UserLocationsManagerDelegate> delegateProvider) {
        super();
        this.module = module;
        this.delegateProvider = delegateProvider;
    }

    @Override 
    public Object get() {
         UserLocationsManagerDelegate delegate = delegateProvider.get();
        // Registration happens inside get(), so every request for the delegate registers it with
        // the module again.
        module.registerDelegate(delegate);
        Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
        return delegate;
    }
}
