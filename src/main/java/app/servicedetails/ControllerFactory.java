/*
 * Dagger factory that builds the ServiceDetailsController: get reads a Context and then an
 * AnalyticsListener from their providers, hands both to ServiceDetailsModule.createController, and
 * returns the result after a null check.
 */
package app.servicedetails;

import android.content.Context;

import app.analytics2.AnalyticsListener;
import app.servicedetails.contract.ServiceDetailsController;
import app.util.ViewUtils;

public final class ControllerFactory implements dagger.internal.Factory {

  public final ServiceDetailsModule module;

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<AnalyticsListener> analyticsProvider;

  public ControllerFactory(ServiceDetailsModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsListener> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override 
  public Object get() {
    // createController constructs a new ServiceDetailsControllerImpl, so each get call yields a
    // fresh controller.
    ServiceDetailsController controller = module.createController(contextProvider.get(), analyticsProvider.get());
    ViewUtils.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
