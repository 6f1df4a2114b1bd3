/*
 * Dagger Android injector contract for PointsListFragmentActivity, with a nested factory that
 * creates an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.search.PointsListFragmentActivity;


public interface PointsListActivityInjector extends AndroidInjector<PointsListFragmentActivity> {

    public interface PointsListActivityBuilder extends AndroidInjector.Factory<PointsListFragmentActivity> {
    }
}
