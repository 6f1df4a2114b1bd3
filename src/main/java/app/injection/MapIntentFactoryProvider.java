/*
 * Builds a MapIntentFactory through AppModule.createMapIntentFactory from a Context and a Marker,
 * both resolved from providers at get() time.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.domain.Marker;
import app.map.di.MapIntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapIntentFactoryProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;
    public final Provider<Marker> markerProvider;

    public MapIntentFactoryProvider(AppModule module, Provider<Context> contextProvider, Provider<Marker> markerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.markerProvider = markerProvider;
    }

    @Override
    public Object get() {
        // The Context is fetched before the Marker, matching the module's parameter order. A new
        // module call is made on every get(), and a null result throws NullPointerException.
        MapIntentFactory intentFactory = module.createMapIntentFactory(this.contextProvider.get(), this.markerProvider.get());
        Preconditions.checkNotNull(intentFactory, "Cannot return null from a non-@Nullable @Provides method");
        return intentFactory;
    }
}
