/*
 * Supplies the ClientEventLoggerApi that AppModule.getClientEventLogger returns; it needs no other
 * dependency.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.logs.client.ClientEventLoggerApi;

import dagger.internal.Factory;

public final class ClientEventLoggerProvider implements Factory {
    public final AppModule module;

    public ClientEventLoggerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ClientEventLoggerApi logger = module.getClientEventLogger();
        // A null from the module throws a NullPointerException with this message instead of
        // reaching the injection site.
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable @Provides method");
        return logger;
    }
}
