/*
 * Each get() takes a DelegatingReportSender from its provider, passes it to registerReportSender
 * and returns the same object. The registration call is repeated on every get(), because this
 * factory holds no instance.
 */
package app.injection;

import app.di.AppModule;
import app.ui2.DelegatingReportSender;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns the provider's DelegatingReportSender after registering it with
 * AppModule.registerReportSender.
 */
public final class RegisterReportSenderFactory implements Factory {
  public final AppModule module;

  public final Provider<DelegatingReportSender> reportSenderProvider;

  public RegisterReportSenderFactory(AppModule module, Provider<DelegatingReportSender> reportSenderProvider) {
    this.module = module;
    this.reportSenderProvider = reportSenderProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    DelegatingReportSender reportSender = reportSenderProvider.get();

    instance.registerReportSender(reportSender);
    // Rejects a null sender with NullPointerException, but only after registerReportSender has
    // already received it.
    Preconditions.checkNotNull(reportSender, "Cannot return null from a non-@Nullable @Provides method");
    return reportSender;
  }
}
