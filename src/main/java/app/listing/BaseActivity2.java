package app.listing;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.map.panel.BasePresenter;

/**
 * A screen that map panel presenters bind to (as a ServiceListener): the subclass names the
 * activity the panels use and the poll state it shows; the panels look up their views in the
 * screen's content.
 */
public abstract class BaseActivity2 extends BaseActivity {

    public abstract FragmentActivity asListener();

    public abstract boolean isMessageState(BasePresenter.PollState pollState);

    @Override
    public FragmentActivity getActivity() {
        return asListener();
    }

    public FragmentActivity getFragmentActivity() {
        return asListener();
    }

    public View getContainer() {
        return findViewById(android.R.id.content);
    }

    /**
     * The presenters of this screen push their state through their own subscriptions; nothing
     * else is redrawn.
     */
    @SuppressWarnings("rawtypes")
    public void onPresenterUpdated(BasePresenter presenter) {
    }
}
