package app.listing;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.map.panel.BasePresenter;

/**
 * The screen that map panel presenters bind to: it hands out its activity and the view that holds
 * the panels, and is told when a presenter has new state.
 */
public interface ServiceListener {

    FragmentActivity getActivity();

    FragmentActivity getFragmentActivity();

    View getContainer();

    @SuppressWarnings("rawtypes")
    void onPresenterUpdated(BasePresenter presenter);
}
