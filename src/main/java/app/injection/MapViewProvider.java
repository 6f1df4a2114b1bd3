/*
 * Exposes AppModule's SearchResultsPublisher as a Dagger Factory with no inputs.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.search2.SearchResultsPublisher;

import dagger.internal.Factory;

public final class MapViewProvider implements Factory<SearchResultsPublisher> {
  public final AppModule module;

  public MapViewProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public SearchResultsPublisher get() {
    // Uses the module's getter rather than a provide method; the result is still null-checked.
    SearchResultsPublisher publisher = module.getSearchResultsPublisher();
    Preconditions.checkNotNull(publisher, "Cannot return null from a non-@Nullable @Provides method");
    return publisher;
  }
}
