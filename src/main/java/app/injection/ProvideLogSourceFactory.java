/*
 * Creates a LogSource from a Context via AppModule.createLogSource on each get(), reading the
 * context provider at call time and refusing a null result with NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.logs.contract.LogSource;
import dagger.internal.Preconditions;


public final class ProvideLogSourceFactory implements dagger.internal.Factory {
    public final AppModule module;
    /**
     * Sole input, read afresh on every get() and never at construction.
     */
    public final Provider<Context> contextProvider;

    public ProvideLogSourceFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        LogSource logSource = module.createLogSource(contextProvider.get());
        Preconditions.checkNotNull(logSource, "Cannot return null from a non-@Nullable @Provides method");
        return logSource;
    }
}
