/*
 * Lists category filters for points of interest and applies the one the user taps. After the
 * service binds, the list holds an "off" entry followed by one node per root id of the navigation
 * controller's category filter tree. A tap stores the chosen node, or null for the "off" entry, as
 * the filter's current node. It then asks the map overlay to refresh and closes the screen.
 */
package com.welrira.ui.activity.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.main.ui.screens.listing.ListingActivity;
import app.map.render.MapOverlay;
import app.search.list.FilterListAdapter;
import app.core.service.ProviderStateManager;
import app.data.Node;
import app.data.NameTree;

import java.util.ArrayList;
import java.util.List;

public class POIFilterActivity extends ListingActivity {
    @Override
    public void onServiceReady(boolean justBound, ContextService service) {
        super.onServiceReady(justBound, service);

        // Rebinding leaves the adapter from the first bind in place.
        if (!justBound) {
            return;
        }

        List<Node> filterList = new ArrayList<Node>();

        // First entry switches the filter off
        filterList.add(new Node(Integer.MAX_VALUE, getString(R.string.poi_filter_off)));

        NameTree tree = service.getNavigationController().getCategoryFilter().getTree();

        for (int index : tree.getRootIds()) {
            filterList.add(tree.getNodeAt(0, index));
        }

        setAdapter(new FilterListAdapter(this, R.layout.filter_list_item, service.getDrawableFactory(), filterList));
        ((TextView) findViewById(android.R.id.empty)).setText(R.string.no_options_available);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(null);
        setContentView(R.layout.filter_list);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Without a bound service there is no filter to change, so the tap is ignored and the
        // screen stays open.
        if (getService() == null) {
            return;
        }

        Node node = (Node) getListView().getItemAtPosition(position);

        // Position 0 is the "off" entry, so the node taken from it becomes null.
        if (node != null && position <= 0) {
            node = null;
        }

        ProviderStateManager stateManager = getService().getNavigationController().getCategoryFilter();

        // The refresh runs when a different node is picked, and on every clear even if the filter
        // was already null; tapping the current node again only closes the screen.
        if (node == null || !node.equals(stateManager.currentNode)) {
            stateManager.currentNode = node;
            ((MapOverlay) stateManager.refresher).refresh();
        }

        finish();
    }
}
