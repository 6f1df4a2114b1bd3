package app.nav.ui.activity.base;

import app.listing.BaseActivity;
import app.preferences.DefaultPreferences;

/**
 * Base of the map screens: the app's activity base with the map's name for the screen settings.
 */
public abstract class NaviBaseActivity extends BaseActivity {

    /**
     * The app's default settings, the same store as getPreferences.
     */
    public final DefaultPreferences getAppPreferences() {
        return getPreferences();
    }
}
