/*
 * Applies parking spot details to a PointDetailsFragment. Both outcomes clear the loading state; a
 * failure without data keeps the details shown before.
 */
package parking.baseinfo;

import app.model2.ParkingSpot;

public class PriceCallback extends FragmentResultCallback<PointDetailsFragment, ParkingSpot> {

    public PriceCallback(PointDetailsFragment fragment) {
        super(fragment);
    }

    @Override
    public void onResult(PointDetailsFragment fragment, ParkingSpot parkingSpot) {
        fragment.setLoading(false);
        fragment.setDetails(parkingSpot);
    }

    @Override
    public void onUpdate(PointDetailsFragment fragment, ParkingSpot parkingSpot) {
        fragment.setLoading(false);
        if (parkingSpot == null) {
            return;
        }
        fragment.setDetails(parkingSpot);
    }
}
