package app.listing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A screen whose content is one list (android.R.id.list in its layout): it hands the list its
 * adapter and passes each row click to onListItemClick.
 */
public abstract class ListingBaseFragment extends BaseActivity {

    public ListView getListView() {
        return (ListView) findViewById(android.R.id.list);
    }

    public ListAdapter getListAdapter() {
        return getListView().getAdapter();
    }

    public void setListAdapter(ListAdapter adapter) {
        final ListView list = getListView();
        list.setAdapter(adapter);
        // An empty list shows the layout's android.R.id.empty view instead, when it has one.
        View empty = findViewById(android.R.id.empty);
        if (empty != null) {
            list.setEmptyView(empty);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(list, view, position, id);
            }
        });
    }

    /**
     * A row was clicked; subclasses act on it.
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
    }
}
