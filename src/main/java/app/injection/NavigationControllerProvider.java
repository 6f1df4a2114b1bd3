/*
 * Supplies the NavigationController from its provider after registering it with
 * AppModule.registerNavigationController, returning that same instance.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.core.service.NavigationController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationControllerProvider implements Factory {
    public final AppModule module;
    public final Provider<NavigationController> navigationControllerProvider;

    public NavigationControllerProvider(AppModule module, Provider<NavigationController> navigationControllerProvider) {
        this.module = module;
        this.navigationControllerProvider = navigationControllerProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        // Fetched anew on each call. The module registration runs before the null check, so a null
        // controller is still passed to the module before NullPointerException is thrown.
        NavigationController instance = this.navigationControllerProvider.get();
        appModule.registerNavigationController(instance);
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
