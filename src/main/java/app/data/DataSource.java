/*
 * Declares four getters that each return one model object: getPlace, getNotes, getItem and getGeo.
 */
package app.data;

import app.model2.AlertTypeList;
import app.model2.CategoryFilter;
import app.model2.RouteTypeList;
import app.search.model.SuggestionList;

public interface DataSource {

    AlertTypeList getPlace();

    CategoryFilter getNotes();

    RouteTypeList getItem();

    SuggestionList getGeo();
}
