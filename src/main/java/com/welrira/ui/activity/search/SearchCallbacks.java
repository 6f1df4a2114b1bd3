package com.welrira.ui.activity.search;

/**
 * What a search screen hears from its search fragment: a result item added to (true) or removed
 * from (false) the selection.
 */
public interface SearchCallbacks {
    void onItemToggled(boolean add);
}
