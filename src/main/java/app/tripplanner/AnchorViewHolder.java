/*
 * Holds a row view for swipe-to-delete indicator callbacks; the fragment argument is not stored.
 */
package app.tripplanner;

import android.view.View;

import app.util.SwipeToDeleteListener;

public class AnchorViewHolder implements SwipeToDeleteListener.IndicatorCallback {

    public final View view;

    public AnchorViewHolder(TripPlannerFragment fragment, View view) {
        this.view = view;
    }
}
