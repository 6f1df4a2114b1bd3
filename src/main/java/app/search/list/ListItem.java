/*
 * List row that binds itself into a view and reports its type.
 */
package app.search.list;

import android.view.View;

public interface ListItem {
    void bind(View view);

    ItemType getType();
}
