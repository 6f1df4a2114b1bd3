/*
 * Makes a ToggleableState through AppModule.createToggleableState on every get(), then rejects a
 * null result with NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.map.panel.ToggleableState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextObjectFactory implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ContextObjectFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        // The Context is taken from its provider at call time, not at construction, so this
        // factory can be built before a Context is available.
        ToggleableState result = this.module.createToggleableState(this.contextProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
