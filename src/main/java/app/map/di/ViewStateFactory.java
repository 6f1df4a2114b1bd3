/*
 * Dagger factory that yields a MapViewModel by reading the speed-overlay provider and passing it
 * to MapModule.provideMapUserActionDelegate.
 */
package app.map.di;

import app.map.mvvm.MapViewModel;
import app.map.speed.contract.SpeedOverlayProvider;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewStateFactory implements Factory {

    public final MapModule module;
    public final Provider<SpeedOverlayProvider> tabProvider;

    @Override
    public Object get() {
        MapViewModel delegate = this.module.provideMapUserActionDelegate(this.tabProvider.get());
        // Each get call reads the provider again, and the result passes through
        // ViewUtils.checkNotNull before it is returned.
        ViewUtils.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
        return delegate;
    }

    public ViewStateFactory(MapModule module, Provider<SpeedOverlayProvider> tabProvider) {
        super();
        this.module = module;
        this.tabProvider = tabProvider;
    }
}
