/*
 * Base for titled list screens. onCreate sets the layout and caption from getTitleResource. Once
 * the context service is bound, the subclass's createItems builds the rows, wrapped in an icon-row
 * adapter. Rows are built on the first binding only, unless isAlwaysReload returns true, in which
 * case every binding rebuilds them.
 */
package app.listing;

import android.os.Bundle;

import com.welrira.services.context.ContextService;
import com.welrira.view.ScreenTitle;

import g.a.b.t.menu.MenuItem2;
import app.ui3.ListItemAdapter;

import java.util.List;

public abstract class ListingFragment extends ListingBaseFragment {
    
    public ListingFragment() {
        super();
    }
    
    /**
     * Default false, so later rebindings keep the existing rows.
     */
    public boolean isAlwaysReload() {
        return false;
    }
    
    public abstract List<MenuItem2> createItems(ContextService contextService);
    
    public abstract int getTitleResource();
    
    @java.lang.Override()
    public void onServiceBound(boolean initialBinding, ContextService service) {
        super.onServiceBound(initialBinding, service);
        if (initialBinding || isAlwaysReload()) {
            reloadItems(service);
        }
    }
    
    public final void reloadItems(ContextService service) {
        setListAdapter(new ListItemAdapter(this, com.welrira.WelriRa.R.layout.listview_item_with_icon, createItems(service)));
    }
    
    @java.lang.Override()
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.welrira.WelriRa.R.layout.listview_with_title);
        ((ScreenTitle) findViewById(com.welrira.WelriRa.R.id.screen_title)).setCaption(getTitleResource());
    }
}
