/*
 * Dagger Android injector for WifiWebActivity, with a nested factory creating one per activity
 * instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import app.listing.WifiWebActivity;


public interface WifiWebActivityInjector extends AndroidInjector<WifiWebActivity> {

    public interface WifiWebActivityBuilder extends AndroidInjector.Factory<WifiWebActivity> {
    }
}
