/*
 * Connects NearbyParkingsState to the bottom panel's parking search button and the map buttons'
 * parking shortcut. Only a MapViewActivity listener gets a working subscription. Each update looks
 * the views up again and installs the same click listener, or null, on both.
 */
package app.map.panel;

import android.os.Handler;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.services.NearbyCarParks;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.view.MapBottomPanel;
import com.welrira.view.MapButtonsContainer;

import app.listing.ServiceListener;

public class NearbyParkingsPresenter extends BasePresenter<NearbyParkingsState> {

    public NearbyParkingsPresenter(Handler handler, PresenterListener listener, NearbyParkingsState state) {
        super(handler, listener, state);
    }

    @Override
    public Subscription createBinding(final ServiceListener listener) {
        if (listener instanceof MapViewActivity) {
            final MapViewActivity activity = (MapViewActivity) listener;
            return new Subscription() {
                @Override
                public void update(NearbyParkingsState parkingState) {
                    final MapBottomPanel panel = (MapBottomPanel) activity.findViewById(R.id.bottom_panel);
                    final MapButtonsContainer container = (MapButtonsContainer) activity.findViewById(R.id.map_buttons);
                    NearbyCarParks parks = parkingState.nearbyParks;
                    final View.OnClickListener onClickListener;
                    // A listener exists only for a non-empty result while the state value is 1.
                    if (parks != null && !parks.isEmpty() && parkingState.isAvailable())
                        onClickListener = activity.createCarParksClickListener(parks);
                    else
                        onClickListener = null;
                    if (panel != null) {
                        // Enabling also needs a distance of at most 1.5, and the default infinite
                        // distance keeps the button off. Example: 1.2 with available parks enables
                        // it, while 2.0 does not, though the container still gets the listener.
                        panel.setParkingSearchButtonEnabled(parkingState.distance <= 1.5D && parks != null && !parks.isEmpty() && parkingState.isAvailable());
                        // With no result the panel keeps its previous listener, while an empty
                        // result clears it to null.
                        if (parks != null)
                            panel.setSearchButtonOnClickListener(onClickListener);
                    }
                    if (container != null)
                        container.setNearbyParkingsClickListener(onClickListener);
                }
            };
        }
        return new EmptySubscription();
    }

    @Override
    public PollState getViewType() {
        return PollState.MAP;
    }
}
