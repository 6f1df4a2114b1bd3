package com.welrira.ui.activity.search;

import com.welrira.model.search.SearchModel;

/**
 * Told with the model itself each time a search model's query, sort order or route is set.
 */
public interface SearchModelListener {
    void onSearchModelChanged(SearchModel model);
}
