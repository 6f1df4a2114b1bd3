/*
 * Builds a VoiceGpsLostHandler by passing a SoundController and a DefaultPreferences, resolved in
 * that order on each get(), to AppModule.createSoundPlayerHandle. Unlike ListenerFactory, which
 * returns the instance from its own provider, this factory returns whatever the module creates,
 * after rejecting null with a NullPointerException.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.audio.SoundController;
import app.billing.market.VoiceGpsLostHandler;
import app.preferences.DefaultPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouteFactory implements Factory<VoiceGpsLostHandler> {

  public final AppModule module;
  public final Provider<SoundController> storeProvider;
  public final Provider<DefaultPreferences> repositoryProvider;

  public RouteFactory(AppModule module, Provider<SoundController> storeProvider, Provider<DefaultPreferences> repositoryProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VoiceGpsLostHandler get() {
    VoiceGpsLostHandler handler = module.createSoundPlayerHandle(storeProvider.get(), repositoryProvider.get());
    checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
