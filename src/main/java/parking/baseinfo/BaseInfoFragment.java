/*
 * Base for point-info pages that live inside a parent fragment. onCreate casts that parent to
 * Listener, so the parent must implement it, and takes the service from the hosting BaseActivity.
 * onResult can swap in a service later, and onDestroy drops the listener. Subclasses supply the
 * scroll view, the back-press header and the refresh checksum.
 */
package parking.baseinfo;

import android.os.Bundle;
import android.widget.ScrollView;

import app.core.service.AbstractCoreService;
import app.listing.BaseActivity;
import app.listing.BaseFragment;
import app.model2.Checksum;

public abstract class BaseInfoFragment extends BaseFragment {

    public Listener listener;

    public AbstractCoreService controller;

    @Override
    public void onResult(AbstractCoreService controller) {
        this.controller = controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (Listener) getParentFragment();
        controller = ((BaseActivity) getActivity()).getContextService();
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    public interface Listener {
    }

    public abstract ScrollView getScrollView();

    public abstract HeaderView onBackPressed();

    public abstract Checksum onRefresh();
}
