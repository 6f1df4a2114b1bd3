/*
 * Injector contract for TripPlannerActivity; its nested factory's create takes the activity and
 * returns an injector.
 */
package app.injection;

import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;

public interface TripPlannerProvider extends dagger.android.AndroidInjector<TripPlannerActivity> {
    interface TripPlannerProviderSlot extends dagger.android.AndroidInjector.Factory<TripPlannerActivity> {}
}
