package app.injection;

import app.tiles.context.api.TimeSourceApi;
import app.util.ViewUtils;

import p.c.c;

/**
 * each get() calls the module again and checks the result against null before returning it
 */
public final class ProvideTimeSourceApiFactory implements c<TimeSourceApi> {
    public final AppModule module;

    public ProvideTimeSourceApiFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public TimeSourceApi get() {
        TimeSourceApi api = this.module.provideTimeSourceApi();
        ViewUtils.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
