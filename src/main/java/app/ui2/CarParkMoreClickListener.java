/*
 * Click handler for the "more parkings" entry of a car park list. It reports a selection to the
 * CarParkListener with index -1 instead of a row position, then records an analytics action for
 * the screen it was given.
 */
package app.ui2;

import android.view.View;

import com.welrira.services.NearbyCarParks;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsScreen;
import app.analytics3.EventTracker;
import app.core.service.AbstractCoreService;

public final class CarParkMoreClickListener implements View.OnClickListener {
    public final CarParkListener listener;
    public final NearbyCarParks parks;
    public final AbstractCoreService host;
    public final AnalyticsScreen event;

    public CarParkMoreClickListener(CarParkListener carParkListener, NearbyCarParks parks, AbstractCoreService host, AnalyticsScreen event) {
        this.listener = carParkListener;
        this.parks = parks;
        this.host = host;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        // The listener runs first. A new EventTracker is then built on each click from the host
        // service's Application, tagged with the stored screen and the MORE_PARKINGS_CLICK action,
        // and dispatched.
        this.listener.onCarParkSelected(this.parks, -1);
        (new EventTracker(this.host.getApplication())).trackScreen(this.event).trackAction(AnalyticsAction.MORE_PARKINGS_CLICK).dispatch();
    }
}
