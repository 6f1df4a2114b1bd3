/*
 * Applies nearby car-park results to a PointDetailsFragment. A success always replaces the list. A
 * failure hides the nearby-parking section and its tutorial only when no list was set before, so
 * an earlier result stays on screen.
 */
package parking.baseinfo;

import android.view.View;

import com.welrira.services.NearbyCarParks;

public class CarParksCallback extends FragmentResultCallback<PointDetailsFragment, NearbyCarParks> {

    public CarParksCallback(PointDetailsFragment fragment) {
        super(fragment);
    }

    @Override
    public void onResult(PointDetailsFragment fragment, NearbyCarParks carparks) {
        fragment.setCarParks(carparks);
    }

    @Override
    public void onUpdate(PointDetailsFragment fragment, NearbyCarParks carparks) {
        if (carparks != null) {
            fragment.setCarParks(carparks);
        } else if (fragment.carParks == null) {
            fragment.parkingInTheArea.setVisibility(View.GONE);
            fragment.parkingsTutorial.setVisibility(View.GONE);
        }
    }
}
