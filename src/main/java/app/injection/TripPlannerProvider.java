package app.injection;

import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;

/**
 * Keep the nested slot's type argument equal to TripPlannerActivity, as here.
 */
public interface TripPlannerProvider extends p.b.a<TripPlannerActivity> {
    interface TripPlannerProviderSlot extends p.b.a.a_2<TripPlannerActivity> {}
}
