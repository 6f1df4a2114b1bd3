/*
 * Builds a Theme through AppModule.createTheme from Resources and a ContextHolder, both fetched
 * from their providers on each get().
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.res.Resources;

import app.injection.theme.Theme;
import app.tiles.ContextHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeObjectFactory implements Factory {
    public final AppModule module;
    public final Provider<Resources> resourcesProvider;
    /**
     * Despite its name, this provider carries the ContextHolder passed as the second argument.
     */
    public final Provider<ContextHolder> configProvider;

    public ThemeObjectFactory(AppModule module, Provider<Resources> provider1, Provider<ContextHolder> provider2) {
        this.module = module;
        this.resourcesProvider = provider1;
        this.configProvider = provider2;
    }

    @Override
    public Object get() {
        // Each call goes to the module again, and a null Theme throws NullPointerException here.
        Theme result = this.module.createTheme(resourcesProvider.get(), configProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
