/*
 * Callback for a car park chosen from a NearbyCarParks result, identified by its index;
 * CarParkMoreClickListener passes -1 instead of a row index.
 */
package app.ui2;

import com.welrira.services.NearbyCarParks;

public interface CarParkListener {
  void onCarParkSelected(NearbyCarParks parks, int index);
}
