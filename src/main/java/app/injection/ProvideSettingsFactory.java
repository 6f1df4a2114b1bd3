package app.injection;

import app.di.AppModule;
import app.ui2.DeferredReportSender;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns the provider's DeferredReportSender after registering it with
 * AppModule.registerReportSender.
 */
public final class ProvideSettingsFactory implements Factory {
  public final AppModule module;

  public final Provider<DeferredReportSender> reportSenderProvider;

  public ProvideSettingsFactory(AppModule module, Provider<DeferredReportSender> reportSenderProvider) {
    this.module = module;
    this.reportSenderProvider = reportSenderProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    DeferredReportSender reportSender = reportSenderProvider.get();

    // Every get() repeats the registration with whatever instance the provider returns.
    instance.registerReportSender(reportSender);
    Preconditions.checkNotNull(reportSender, "Cannot return null from a non-@Nullable @Provides method");
    return reportSender;
  }
}
