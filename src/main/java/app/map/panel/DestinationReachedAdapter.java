/*
 * Binds DestinationReachedOverlay to the map buttons of a MapViewActivity and reports
 * PollState.TRIP as its view type. Binding registers the activity as the buttons'
 * destination-reached listener, and each update shows or hides the button panels from the
 * overlay's reached flag.
 */
package app.map.panel;

import android.os.Handler;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.view.MapButtonsContainer;

import app.listing.ServiceListener;

public class DestinationReachedAdapter extends BasePresenter<DestinationReachedOverlay> {

    public DestinationReachedAdapter(Handler handler, PresenterListener presenterListener,
                                     DestinationReachedOverlay overlay) {
        super(handler, presenterListener, overlay);
    }

    @Override
    public PollState getViewType() {
        return PollState.TRIP;
    }

    @Override
    public Subscription createBinding(ServiceListener activity) {
        // Other activities, and layouts without map_buttons, get an EmptySubscription, so updates
        // have no effect there.
        if (!(activity instanceof MapViewActivity)) {
            return new EmptySubscription();
        }

        MapViewActivity map = (MapViewActivity) activity;
        final MapButtonsContainer buttons = (MapButtonsContainer) map.findViewById(R.id.map_buttons);
        if (buttons == null) {
            return new EmptySubscription();
        }
        // Registered once per binding, before any update arrives.
        buttons.setOnDestinationReachedListener(map);

        return new Subscription() {
            @Override
            public void update(DestinationReachedOverlay o) {
                DestinationReachedOverlay overlay = o;
                buttons.setPanelsShown(overlay.reached);
            }
        };
    }

}
