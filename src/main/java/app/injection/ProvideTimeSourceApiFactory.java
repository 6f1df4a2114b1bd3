/*
 * Delegates every get to AppModule.provideTimeSourceApi, which needs no dependencies. Nothing is
 * cached, and a null result is rejected.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.tiles.context.api.TimeSourceApi;


public final class ProvideTimeSourceApiFactory implements Factory<TimeSourceApi> {
    public final AppModule module;

    public ProvideTimeSourceApiFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public TimeSourceApi get() {
        TimeSourceApi api = this.module.provideTimeSourceApi();
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
