/*
 * Returns the VoiceGpsLostHandler from its own provider after handing that handler to
 * AppModule.createVoiceGpsLostHandle.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.billing.market.VoiceGpsLostHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListenerFactory implements Factory<VoiceGpsLostHandler> {

  public final AppModule module;
  public final Provider<VoiceGpsLostHandler> listenerProvider;

  public ListenerFactory(AppModule module, Provider<VoiceGpsLostHandler> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public VoiceGpsLostHandler get() {
    VoiceGpsLostHandler result = listenerProvider.get();
    // The module's return value is discarded, and the null check below runs only after the module
    // has already received the handler.
    module.createVoiceGpsLostHandle(result);
    checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
