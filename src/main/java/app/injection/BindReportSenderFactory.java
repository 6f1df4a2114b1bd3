package app.injection;

import app.di.AppModule;
import app.ui2.DeferredReportSender;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns the provider's DeferredReportSender after passing it to AppModule.bindReportSender.
 */
public final class BindReportSenderFactory implements Factory {
  public final AppModule module;

  public final Provider<DeferredReportSender> reportSenderProvider;

  public BindReportSenderFactory(AppModule module, Provider<DeferredReportSender> reportSenderProvider) {
    this.module = module;
    this.reportSenderProvider = reportSenderProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    DeferredReportSender reportSender = reportSenderProvider.get();

    // Runs on every get(), so each request binds the instance the provider returns.
    instance.bindReportSender(reportSender);
    Preconditions.checkNotNull(reportSender, "Cannot return null from a non-@Nullable @Provides method");
    return reportSender;
  }
}
