/*
 * On each get(), reads a Context, a LocaleResolver and a DrawableFactory from their providers in
 * that order and passes them to the module. Because this class holds only providers, every call
 * reaches the module again; whether the marker is shared depends on the module and the providers'
 * scoping.
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import app.graphics.DrawableFactory;
import app.search.adapter.HintsMarker;
import dagger.internal.Preconditions;
import app.core.service.LocaleResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields the HintsMarker produced by AppModule.provideHintsMarker.
 */
public final class ProvideHintsMarkerFactory implements Factory {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<LocaleResolver> localeProvider;

  public final Provider<DrawableFactory> drawableProvider;

  /**
   * Providers are only stored here, so no dependency is created until the first get().
   */
  public ProvideHintsMarkerFactory(AppModule module, Provider<Context> contextProvider, Provider<LocaleResolver> localeProvider, Provider<DrawableFactory> drawableProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
    this.drawableProvider = drawableProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    Context context = contextProvider.get();
    LocaleResolver locale = localeProvider.get();
    DrawableFactory drawable = drawableProvider.get();

    HintsMarker hintsMarker = instance.provideHintsMarker(context, locale, drawable);
    // A null marker from the module throws NullPointerException with this message.
    Preconditions.checkNotNull(hintsMarker, "Cannot return null from a non-@Nullable @Provides method");
    return hintsMarker;
  }
}
