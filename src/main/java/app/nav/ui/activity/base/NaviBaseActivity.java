package app.nav.ui.activity.base;

import app.listing.BaseActivity;
import app.preferences.DefaultPreferences;

/**
 * Base of the map screens: the app's activity base with the map's name for the screen settings.
 */
public abstract class NaviBaseActivity extends app.listing.BaseActivity2 implements app.listing.ServiceListener {

    /**
     * The app's default settings, the same store as getPreferences.
     */
    public final DefaultPreferences getAppPreferences() {
        return getPreferences();
    }

    @Override
    public android.support.v4.app.FragmentActivity asListener() {
        return this;
    }

    /**
     * The map screens show every map panel but the head-up display's, which HUDActivity shows.
     */
    @Override
    public boolean isMessageState(app.map.panel.BasePresenter.PollState pollState) {
        return pollState != app.map.panel.BasePresenter.PollState.HUD;
    }
}
