package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.data.DelegatingSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * On each get(), takes the DelegatingSource from its provider and passes it to the module's
 * bindDataSource. What get() returns is the provider's instance, not anything the module call
 * yields.
 */
public final class ProvideDataFactory implements Factory {
  public final AppModule module;

  public final Provider<DelegatingSource> dataProvider;

  public ProvideDataFactory(AppModule module, Provider<DelegatingSource> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    DelegatingSource data = dataProvider.get();

    instance.bindDataSource(data);
    // Fails with NullPointerException if the provider yielded null; by then bindDataSource has
    // already been called with the value.
    Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }
}
