/*
 * Forwards every DataSource call to a swappable delegate. While no delegate is set, each getter
 * returns null.
 */
package app.data;

import app.model2.AlertTypeList;
import app.model2.CategoryFilter;
import app.model2.RouteTypeList;
import app.search.model.SuggestionList;

public final class DelegatingSource implements DataSource, Marker {

    /**
     * Public and unsynchronized, so it can be replaced or cleared at any time. Callers get null
     * results while it is null.
     */
    public DataSource delegate;

    @Override
    public AlertTypeList getPlace() {
        // Reads the field once into a local, so the null check and the call use the same object
        // even if the field changes between them.
        DataSource delegate = this.delegate;
        return delegate != null ? delegate.getPlace() : null;
    }

    @Override
    public CategoryFilter getNotes() {
        DataSource delegate = this.delegate;
        return delegate != null ? delegate.getNotes() : null;
    }

    @Override
    public RouteTypeList getItem() {
        DataSource delegate = this.delegate;
        return delegate != null ? delegate.getItem() : null;
    }

    @Override
    public SuggestionList getGeo() {
        DataSource delegate = this.delegate;
        return delegate != null ? delegate.getGeo() : null;
    }
}
