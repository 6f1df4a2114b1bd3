/*
 * Dagger factory that yields a MapMessagePresenter. Each get call reads the context, the
 * speed-overlay callback and the map action from their providers and passes them to
 * MapModule.provideMapMessageHandler.
 */
package app.map.di;

import android.content.Context;

import app.map.mvvm.MapAction;
import app.map.mvvm.MapMessagePresenter;
import app.map.speed.contract.SpeedOverlayCallback;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPresenterFactory implements Factory {

    public final MapModule module;
    public final Provider<Context> contextProvider;
    public final Provider<SpeedOverlayCallback> optionsProvider;
    public final Provider<MapAction> fragmentProvider;

    @Override
    public Object get() {
        // The providers are read in constructor order on every call, so providers that create new
        // objects supply fresh ones each time.
        MapMessagePresenter handler = this.module.provideMapMessageHandler(this.contextProvider.get(), this.optionsProvider.get(), this.fragmentProvider.get());
        // The message states the module method's non-nullable contract; the result is returned
        // unchanged after the check.
        ViewUtils.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }

    public MapPresenterFactory(MapModule module, Provider<Context> contextProvider, Provider<SpeedOverlayCallback> optionsProvider, Provider<MapAction> fragmentProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
        this.fragmentProvider = fragmentProvider;
    }
}
