/*
 * Runs a shortcut search when an entry in the owning search panel's shortcut list is clicked. The
 * clicked item's suggestion and the editor's current text are written into the owner's query
 * builder, and the shortcut's label is shown as the search text. The built query then goes to the
 * owner's onSearchClicked.
 */
package app.map.di;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.search.QueryParamsBuilder;
import app.search.model.Suggestion;
import app.search2.ShortcutAdapter;
import com.welrira.utils.freesearch.QueryParams;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutClickListener implements AdapterView.OnItemClickListener {

    public final SearchPanelFragment owner;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        ArrayAdapter adapter = this.owner.shortcutsAdapter;
        // A click before the owner has set shortcutsAdapter throws an uninitialized-property
        // exception.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shortcutsAdapter");
            throw null;
        }
        ShortcutAdapter.ShortcutItem item = (ShortcutAdapter.ShortcutItem) adapter.getItem(position);
        // A null item at the clicked position throws a NullPointerException.
        if (item == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(item, "shortcutsAdapter.getItem(position)!!");
        Suggestion shortcut = item.shortcut;
        QueryParamsBuilder builder = this.owner.queryParamsBuilder;
        // Both fields are set on the owner's builder before build runs, so the query combines the
        // typed phrase with the chosen shortcut.
        builder.searchPhrase = this.owner.getEditor().getText().toString();
        builder.shortcut = shortcut;
        android.databinding.ObservableField<String> label = this.owner.getMapSearchPanelViewModel().searchText;
        Intrinsics.checkExpressionValueIsNotNull(shortcut, "shortcut");
        label.set(shortcut.label);
        QueryParams params = this.owner.queryParamsBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(params, "queryParamsBuilder.build()");
        this.owner.onSearchClicked(params);
    }

    public ShortcutClickListener(SearchPanelFragment owner) {
        this.owner = owner;
    }
}
