/*
 * Shows a ListView of RouteRepresentation items and reports clicks and long clicks, with the row
 * position, to the attached activity through RouteListener. setAdapter may run before the view
 * exists: it keeps the adapter in a field and binds it once the list view is present. onCreateView
 * calls it again with the kept adapter.
 */
package app.tripplanner;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.services.map.RouteRepresentation;

public final class RouteListFragment extends Fragment {

    public RouteListener listener;
    public ListView listView;
    public ListAdapter adapter;

    /**
     * Reads the item from the clicked view's own adapter, so the cast fails if that adapter holds
     * anything other than RouteRepresentation.
     */
    public final RouteRepresentation getRouteAt(AdapterView<?> parent, int position) {
        return (RouteRepresentation) ((ListAdapter)parent.getAdapter()).getItem(position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement RouteListener or this cast throws.
        this.listener = (RouteListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_list, container, false);
        this.listView = (ListView) view.findViewById(R.id.custom_list);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onRouteClick(position, getRouteAt(parent, position));
            }
        });
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onRouteLongClick(position, getRouteAt(parent, position));
                // Returning true consumes every long press, so no regular click follows it.
                return true;
            }
        });
        this.setAdapter(this.adapter);
        return view;
    }

    public final void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // A null adapter only clears the field; the list view keeps whatever adapter it already
        // had.
        if (this.listView != null && adapter != null) {
            this.listView.setAdapter(adapter);
        }
    }

    public interface RouteListener {
        void onRouteClick(final int position, RouteRepresentation route);
        void onRouteLongClick(final int position, RouteRepresentation route);
    }
}
