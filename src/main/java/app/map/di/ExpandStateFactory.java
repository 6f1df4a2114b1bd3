/*
 * Dagger factory that takes the MapContextMenuApi from its provider, passes it to the module's
 * provideMapContextMenuApi, and returns that same instance.
 */
package app.map.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.util.ViewUtils;

public final class ExpandStateFactory implements Factory<MapContextMenuApi> {
    public final MapModule module;
    public final Provider<MapContextMenuApi> mapContextMenuApi;

    public ExpandStateFactory(MapModule module,
                              Provider<MapContextMenuApi> mapContextMenuApi) {
        this.module = module;
        this.mapContextMenuApi = mapContextMenuApi;
    }

    @Override
    public MapContextMenuApi get() {
        MapModule module = this.module;
        MapContextMenuApi value = mapContextMenuApi.get();
        module.provideMapContextMenuApi(value);
        // The null check comes after the module call, so the module receives the value before it
        // is checked.
        ViewUtils.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
