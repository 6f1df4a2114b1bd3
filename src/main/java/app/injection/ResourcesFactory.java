/*
 * Gets Resources from AppModule.getResources for the Context its provider returns, calling both on
 * every get() and rejecting a null result.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;
import android.content.res.Resources;


import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ResourcesFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        // The Context is looked up only when get() runs, so this factory can be built before any
        // Context exists.
        Resources result = this.module.getResources(this.contextProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
