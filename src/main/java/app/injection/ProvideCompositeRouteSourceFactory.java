/*
 * Delegates every get to AppModule.provideCompositeRouteSource, which needs no dependencies.
 * Nothing is cached, and a null result is rejected with a NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.di.CompositeRouteSource;


public final class ProvideCompositeRouteSourceFactory implements Factory<CompositeRouteSource> {
    public final AppModule module;

    public ProvideCompositeRouteSourceFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public CompositeRouteSource get() {
        CompositeRouteSource source = this.module.provideCompositeRouteSource();
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
