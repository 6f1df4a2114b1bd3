/*
 * Builds the GPS-lost notification builder from the Android Context and a GpsLostController
 * through AppModule. Both inputs are resolved again on every get().
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import app.billing.market.GpsLostController;
import app.billing.market.GpsLostNotificationBuilder;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsLostNotificationBuilderProvider implements Factory<GpsLostNotificationBuilder> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the GpsLostController passed as the module method's second argument.
   */
  public final Provider<GpsLostController> cacheProvider;

  public GpsLostNotificationBuilderProvider(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<GpsLostController> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public GpsLostNotificationBuilder get() {
    // The arguments are positional, so the provider order must match
    // provideGpsLostNotificationBuilder's parameters.
    GpsLostNotificationBuilder builder =
        module.provideGpsLostNotificationBuilder(
            contextProvider.get(),
            cacheProvider.get());
    // A null builder becomes a NullPointerException here rather than a later failure in the
    // consumer.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
