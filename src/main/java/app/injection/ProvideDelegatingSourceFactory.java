package app.injection;

import app.data.DelegatingSource;
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * returns the injected instance itself; whatever the module call returns is not used
 */
public final class ProvideDelegatingSourceFactory implements c<DelegatingSource> {
    public final a<DelegatingSource> provider;
    public final AppModule module;

    public ProvideDelegatingSourceFactory(AppModule appModule, a<DelegatingSource> sourceProvider) {
        this.module = appModule;
        this.provider = sourceProvider;
    }

    @Override
    public DelegatingSource get() {
        AppModule module = this.module;
        DelegatingSource delegatingSource = this.provider.get();
        // the injected instance is passed to the module and then provided itself
        module.provideDelegatingSource(delegatingSource);
        // this check follows the module call and tests the injected object, so the module sees the
        // instance before it is checked
        ViewUtils.checkNotNull(delegatingSource, "Cannot return null from a non-@Nullable @Provides method");
        return delegatingSource;
    }
}
