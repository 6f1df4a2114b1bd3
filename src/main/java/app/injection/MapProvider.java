/*
 * Builds the SearchMarker binding from a SearchResultsPublisher and DefaultPreferences through
 * AppModule. MapViewProvider supplies a SearchResultsPublisher through the module's getter.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.preferences.DefaultPreferences;
import app.search2.SearchMarker;
import app.search2.SearchResultsPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapProvider implements Factory<SearchMarker> {
  public final AppModule module;

  /**
   * Supplies the SearchResultsPublisher passed first to provideSearchMarker.
   */
  public final Provider<SearchResultsPublisher> sessionProvider;

  public final Provider<DefaultPreferences> serviceProvider;

  public MapProvider(
      AppModule module,
      Provider<SearchResultsPublisher> sessionProvider,
      Provider<DefaultPreferences> serviceProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SearchMarker get() {
    // The publisher is resolved before the preferences, in the module method's parameter order; a
    // null marker throws NullPointerException.
    SearchMarker marker = module.provideSearchMarker(sessionProvider.get(), serviceProvider.get());
    Preconditions.checkNotNull(marker, "Cannot return null from a non-@Nullable @Provides method");
    return marker;
  }
}
