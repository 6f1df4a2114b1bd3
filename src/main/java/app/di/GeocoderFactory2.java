/*
 * Builds a FilterSet by passing the DefaultPreferences from its provider to
 * AppModule.createWarningFilter on every get(). A null from the module becomes a
 * NullPointerException with the fixed message. FilterSet is the type AppComponentFactory's
 * cacheManager provider yields.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.filters.FilterSet;
import app.preferences.DefaultPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeocoderFactory2 implements Factory<FilterSet> {

  public final AppModule module;
  public final Provider<DefaultPreferences> repositoryProvider;

  public GeocoderFactory2(AppModule module, Provider<DefaultPreferences> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FilterSet get() {
    FilterSet filterSet = module.createWarningFilter(repositoryProvider.get());
    checkNotNull(filterSet, "Cannot return null from a non-@Nullable @Provides method");
    return filterSet;
  }
}
