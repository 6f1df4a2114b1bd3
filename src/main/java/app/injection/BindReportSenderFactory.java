/*
 * Reads a sender from the injected provider on every get(), so the provider's own scoping decides
 * whether callers share one instance; this factory caches nothing.
 */
package app.injection;

import app.di.AppModule;
import app.ui2.DelegatingReportSender;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns the provider's DelegatingReportSender after passing it to AppModule.bindReportSender.
 */
public final class BindReportSenderFactory implements Factory {
  public final AppModule module;

  public final Provider<DelegatingReportSender> reportSenderProvider;

  public BindReportSenderFactory(AppModule module, Provider<DelegatingReportSender> reportSenderProvider) {
    this.module = module;
    this.reportSenderProvider = reportSenderProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    DelegatingReportSender reportSender = reportSenderProvider.get();

    // Any value this module call returns is not used; get() returns the sender taken from the
    // provider.
    instance.bindReportSender(reportSender);
    // Throws NullPointerException with this message when the provider yielded null, after
    // bindReportSender has already been called with it.
    Preconditions.checkNotNull(reportSender, "Cannot return null from a non-@Nullable @Provides method");
    return reportSender;
  }
}
