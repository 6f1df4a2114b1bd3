/*
 * Dagger factory that yields the map message delegate, a MapAction. It reads the selection state
 * from its provider and passes it to MapModule.provideMapMessageDelegate.
 */
package app.map.di;

import app.map.mvvm.MapAction;
import app.map.panel.SelectionState;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFactory implements Factory {

    public final MapModule module;
    public final Provider<SelectionState> preferencesProvider;

    @Override
    public Object get() {
        // The provider is read on every get call and never in the constructor.
        MapAction delegate = this.module.provideMapMessageDelegate(this.preferencesProvider.get());
        ViewUtils.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
        return delegate;
    }

    public SettingsFactory(MapModule module, Provider<SelectionState> preferencesProvider) {
        super();
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }
}
