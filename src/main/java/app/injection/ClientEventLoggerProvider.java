package app.injection;

import app.logs.client.ClientEventLoggerApi;
import app.util.ViewUtils;

import app.injection.Factory;

/**
 * Passes on whatever getClientEventLogger returns on each call after the non-null check. This
 * class caches nothing.
 */
public final class ClientEventLoggerProvider implements Factory {
    public final AppModule module;

    public ClientEventLoggerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ClientEventLoggerApi logger = module.getClientEventLogger();
        ViewUtils.checkNotNull(logger, "Cannot return null from a non-@Nullable @Provides method");
        return logger;
    }
}
