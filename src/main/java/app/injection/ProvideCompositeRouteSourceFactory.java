package app.injection;

import app.di.CompositeRouteSource;
import app.util.ViewUtils;

import p.c.c;

/**
 * each get() calls the module again and null-checks the result; nothing is cached in this class
 */
public final class ProvideCompositeRouteSourceFactory implements c<CompositeRouteSource> {
    public final AppModule module;

    public ProvideCompositeRouteSourceFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public CompositeRouteSource get() {
        CompositeRouteSource source = this.module.provideCompositeRouteSource();
        ViewUtils.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
