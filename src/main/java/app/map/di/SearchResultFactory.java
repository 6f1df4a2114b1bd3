/*
 * Dagger factory that builds a PlaceDetailsViewFormatter by handing the DataSource from its
 * provider to MapModule.provideRemoteDataCache.
 */
package app.map.di;

import app.data.DataSource;
import app.placedetails.PlaceDetailsViewFormatter;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultFactory implements Factory {
    public final MapModule module;

    public final Provider<DataSource> dataSource;

    public SearchResultFactory(MapModule module, Provider<DataSource> dataSource) {
        this.module = module;
        this.dataSource = dataSource;
    }

    @Override
    public Object get() {
        // The module's result is what get() returns; it is checked for null before being handed
        // out.
        PlaceDetailsViewFormatter formatter = this.module.provideRemoteDataCache(this.dataSource.get());
        ViewUtils.checkNotNull(formatter, "Cannot return null from a non-@Nullable @Provides method");
        return formatter;
    }
}
