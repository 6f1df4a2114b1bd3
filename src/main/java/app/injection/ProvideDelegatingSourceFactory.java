package app.injection;

import app.data.DelegatingSource;
import app.di.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Built with a source provider, returns the injected instance itself; whatever the module call
 * returns is not used. Built from the module alone, yields the DelegatingSource built by
 * AppModule.provideDelegatingSource; nothing is cached in this factory.
 */
public final class ProvideDelegatingSourceFactory implements Factory<DelegatingSource> {
    public final Provider<DelegatingSource> provider;
    public final AppModule module;

    public ProvideDelegatingSourceFactory(AppModule appModule, Provider<DelegatingSource> sourceProvider) {
        this.module = appModule;
        this.provider = sourceProvider;
    }

    public ProvideDelegatingSourceFactory(AppModule module) {
        this(module, null);
    }

    @Override
    public DelegatingSource get() {
        AppModule module = this.module;
        if (this.provider == null) {
            DelegatingSource delegatingSource = module.provideDelegatingSource();
            Preconditions.checkNotNull(delegatingSource, "Cannot return null from a non-@Nullable @Provides method");
            return delegatingSource;
        }
        DelegatingSource delegatingSource = this.provider.get();
        // the injected instance is passed to the module and then provided itself
        module.provideDelegatingSource(delegatingSource);
        // this check follows the module call and tests the injected object, so the module sees the
        // instance before it is checked
        Preconditions.checkNotNull(delegatingSource, "Cannot return null from a non-@Nullable @Provides method");
        return delegatingSource;
    }
}
