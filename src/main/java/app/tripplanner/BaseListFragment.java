/*
 * Base list fragment whose rows are MenuItem2 objects. A row click runs that item's own click
 * listener. The view built by ListFragment gets an inflated layout attached as its empty view, and
 * the list's cache color hint is cleared on start.
 */
package app.tripplanner;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welrira.WelriRa.R;

import g.a.b.t.menu.MenuItem2;
import app.util.ViewUtils;

import android.support.v4.app.ListFragment;

public abstract class BaseListFragment extends ListFragment {

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
        super.onListItemClick(listView, v, position, id);
        // Every adapter item must be a MenuItem2 or this cast throws; items with no listener
        // ignore clicks.
        MenuItem2 item = (MenuItem2) listView.getItemAtPosition(position);
        View.OnClickListener l = item.clickListener;
        if (l != null) {
            l.onClick(v);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Subclasses can override getListLayoutId to swap the empty-view layout.
        View empty = inflater.inflate(getListLayoutId(), container, false);
        View view = v.findViewById(android.R.id.list);
        ViewUtils.setEmptyView(view, empty);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getListView();
        getListView().setCacheColorHint(Color.TRANSPARENT);
    }

    public int getListLayoutId() {
        return R.layout.component_styled_android_listview;
    }
}
