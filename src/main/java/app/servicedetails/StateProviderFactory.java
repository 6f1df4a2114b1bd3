/*
 * Dagger factory for the state binding: each get pulls a controller from the provider, passes it
 * through ServiceDetailsModule.provideStateProvider, and returns that same controller after a null
 * check.
 */
package app.servicedetails;

import app.servicedetails.contract.ServiceDetailsController;
import app.util.ViewUtils;

public final class StateProviderFactory implements dagger.internal.Factory {

  public final ServiceDetailsModule module;

  public final javax.inject.Provider<ServiceDetailsController> provider;

  public StateProviderFactory(ServiceDetailsModule module,
      javax.inject.Provider<ServiceDetailsController> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override 
  public Object get() {
    // Whether instances are shared depends on the provider.
    ServiceDetailsController controller = provider.get();
    // The module hands back the controller itself, so the controller is checked and returned
    module.provideStateProvider(controller);
    ViewUtils.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
