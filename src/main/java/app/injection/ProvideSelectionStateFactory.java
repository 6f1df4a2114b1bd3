/*
 * Wraps provideSelectionState so that the Resources come from an injected provider when get()
 * runs, not at construction; the module decides whether the state it returns is new or shared.
 */
package app.injection;

import app.di.AppModule;
import android.content.res.Resources;

import app.map.panel.SelectionState;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields the SelectionState that AppModule.provideSelectionState builds from
 * Resources, fetched anew each get().
 */
public final class ProvideSelectionStateFactory implements Factory {
  public final AppModule module;

  public final Provider<Resources> resourcesProvider;

  public ProvideSelectionStateFactory(AppModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    Resources resources = resourcesProvider.get();

    SelectionState selectionState = instance.provideSelectionState(resources);
    // A null state from the module throws NullPointerException with this message.
    Preconditions.checkNotNull(selectionState, "Cannot return null from a non-@Nullable @Provides method");
    return selectionState;
  }
}
