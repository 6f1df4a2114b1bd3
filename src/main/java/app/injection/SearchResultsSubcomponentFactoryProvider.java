/*
 * Hands out a new SearchResultsSubcomponentFactory on each get(), created as an inner object of
 * the held DaggerAppComponent and bound to it.
 */
package app.injection;

import app.core.DaggerAppComponent;
import javax.inject.Provider;

public class SearchResultsSubcomponentFactoryProvider implements Provider {
    public final DaggerAppComponent component;

    public SearchResultsSubcomponentFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SearchResultsSubcomponentFactory(null);
    }
}
