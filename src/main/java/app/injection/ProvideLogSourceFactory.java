package app.injection;

import android.content.Context;

import app.logs.contract.LogSource;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * Every get() reads the context provider again and asks the module for a LogSource; nothing is
 * cached.
 */
public final class ProvideLogSourceFactory implements p.c.c {
    public final AppModule module;
    public final a<Context> contextProvider;

    public ProvideLogSourceFactory(AppModule module, a<Context> contextProvider) {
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
