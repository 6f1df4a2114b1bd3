/*
 * Data source that wraps a MapDataStore built from a JSON object. Each DataSource getter reads one
 * part of that store: warnings, place categories, routes or search sort. The store itself serves
 * as the Convertible, and the listener is passed to NotifyingManager.
 */
package app.core.service;

import android.util.SparseArray;

import app.data.DataSource;
import g.a.tf.model.binary.FsDictionary;
import g.a.tf.model.binary.LabelStyle;
import app.json.JsonObject;
import app.json.MapDataStore;
import app.model2.AlertTypeList;
import app.model2.CategoryFilter;
import app.model2.PoiDescriptors;
import app.model2.RouteTypeList;
import app.search.model.SuggestionList;

public class ServiceFacade extends NotifyingManager implements DataSource {

    public final MapDataStore core;
    /**
     * Label styles keyed by int; starts empty.
     */
    public SparseArray<LabelStyle> cache = new SparseArray<>();

    public ServiceFacade(NotifyingManager.Listener listener, JsonObject attributes) {

        super(listener);
        this.core = new MapDataStore(attributes);
    }

    @Override
    public AlertTypeList getPlace() {

        return core.getWarnings();
    }

    @Override
    public CategoryFilter getNotes() {
        return core.getPlaceCategories();
    }

    @Override
    public RouteTypeList getItem() {
        return core.getRoutes();
    }

    @Override
    public JsonObject.Convertible getConvertible() {
        return core;
    }

    @Override
    public SuggestionList getGeo() {
        return core.getSearchSort();
    }

    public FsDictionary getLocation() {
        return core.getDictionary();
    }

    public PoiDescriptors getCoordinates() {
        return core.getPoiDescriptors();
    }
}
