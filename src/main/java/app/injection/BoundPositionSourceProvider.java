/*
 * Supplies the DelegatingPositionSource from positionSourceProvider after handing it to
 * AppModule.bindPositionSource, so the module sees each instance given out.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.gps.DelegatingPositionSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoundPositionSourceProvider implements Factory {
    public final AppModule module;
    public final Provider<DelegatingPositionSource> positionSourceProvider;

    public BoundPositionSourceProvider(AppModule module, Provider<DelegatingPositionSource> positionSourceProvider) {
        this.module = module;
        this.positionSourceProvider = positionSourceProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        // The instance is fetched anew on every get(). The module call comes before the null
        // check, and the method returns this same instance.
        DelegatingPositionSource instance = this.positionSourceProvider.get();
        appModule.bindPositionSource(instance);
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
