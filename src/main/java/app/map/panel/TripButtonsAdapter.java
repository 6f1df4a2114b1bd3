/*
 * Binds TripOverlay to the map buttons of a MapViewActivity under PollState.TRIP. The
 * save-location button is enabled only while the overlay's trip is flagged as mall parking.
 */
package app.map.panel;

import android.os.Handler;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.view.MapButtonsContainer;

import app.listing.ServiceListener;

public class TripButtonsAdapter extends BasePresenter<TripOverlay> {

    public TripButtonsAdapter(Handler handler, PresenterListener presenterListener,
                              TripOverlay tripOverlay) {
        super(handler, presenterListener, tripOverlay);
    }

    @Override
    public PollState getViewType() {
        return PollState.TRIP;
    }

    @Override
    public Subscription createBinding(ServiceListener activity) {
        // Other activities, and layouts without map_buttons, get an EmptySubscription that ignores
        // updates.
        if (!(activity instanceof MapViewActivity)) {
            return new EmptySubscription();
        }

        MapViewActivity map = (MapViewActivity) activity;
        final MapButtonsContainer buttons = (MapButtonsContainer) map.findViewById(R.id.map_buttons);
        if (buttons == null) {
            return new EmptySubscription();
        }

        return new Subscription() {
            @Override
            public void update(TripOverlay o) {
                TripOverlay overlay = o;
                // isEnabled is false when the trip is null, so clearing the trip disables the
                // button.
                buttons.setSaveLocationEnabled(overlay.isEnabled());
            }
        };
    }
}
