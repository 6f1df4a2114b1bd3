/*
 * Dagger factory for ServiceDetailsViewModel: get fetches an action listener and a state from
 * their providers and passes both to ServiceDetailsModule.createPresenter, returning the new view
 * model after a null check.
 */
package app.servicedetails;

import app.servicedetails.contract.ServiceDetailsActionListener;
import app.servicedetails.contract.ServiceDetailsState;
import app.servicedetails.impl.ServiceDetailsViewModel;
import app.util.ViewUtils;

public final class PresenterFactory implements dagger.internal.Factory {

  public final ServiceDetailsModule module;

  public final javax.inject.Provider<ServiceDetailsActionListener> actionListenerProvider;

  public final javax.inject.Provider<ServiceDetailsState> stateProviderProvider;

  public PresenterFactory(ServiceDetailsModule module,
      javax.inject.Provider<ServiceDetailsActionListener> actionListenerProvider,
      javax.inject.Provider<ServiceDetailsState> stateProviderProvider) {
    this.module = module;
    this.actionListenerProvider = actionListenerProvider;
    this.stateProviderProvider = stateProviderProvider;
  }

  @Override 
  public Object get() {
    // Each call builds a new view model; when both providers come from one controller, as the
    // action-listener and state factories return it, the view model receives that single object in
    // both roles.
    ServiceDetailsViewModel viewModel = module.createPresenter(actionListenerProvider.get(), stateProviderProvider.get());
    ViewUtils.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
