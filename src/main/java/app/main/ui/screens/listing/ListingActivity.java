package app.main.ui.screens.listing;

import android.widget.ListAdapter;

import com.welrira.services.context.ContextService;

import app.listing.ListingBaseFragment;

/**
 * A list screen that fills its list once the context service is bound: subclasses build their
 * adapter in onServiceReady and react to rows in onListItemClick.
 */
public abstract class ListingActivity extends ListingBaseFragment {

    /**
     * Set once the service was first bound to this screen; the screen binds again on every resume.
     */
    public boolean serviceBound;

    @Override
    public void onServiceBound(boolean initial, ContextService service) {
        super.onServiceBound(initial, service);
        boolean first = !serviceBound;
        serviceBound = true;
        onServiceReady(first, service);
    }

    /**
     * The service is bound; justBound is true on the first binding of this screen.
     */
    public void onServiceReady(boolean justBound, ContextService service) {
    }

    public ContextService getService() {
        return getContextService();
    }

    public void setAdapter(ListAdapter adapter) {
        setListAdapter(adapter);
    }
}
