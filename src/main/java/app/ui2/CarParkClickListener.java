/*
 * Click handler for one car park row: each click passes the NearbyCarParks it was built with, and
 * that row's index, to the CarParkListener.
 */
package app.ui2;

import android.view.View;

import com.welrira.services.NearbyCarParks;

public final class CarParkClickListener implements View.OnClickListener {
    public final CarParkListener listener;
    public final NearbyCarParks parks;
    public final int index;

    public CarParkClickListener(CarParkListener carParkListener, NearbyCarParks parks, int index) {
        this.listener = carParkListener;
        this.parks = parks;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is fixed at construction, so each row needs its own listener instance.
        this.listener.onCarParkSelected(this.parks, this.index);
    }
}
