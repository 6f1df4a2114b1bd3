/*
 * Callbacks by which route dialogs report a choice: a waypoint, a traffic-jam bypass distance in
 * kilometres, or an alternative route identified by its hash.
 */
package navi.ui.route.dialog;

import com.welrira.services.navigation.RouteAlternativesInfo;

import app.model2.HashWrapper;
import app.model2.FavoriteLocation;

public interface RouteDialogListener extends DrawableProvider {

    public void onNextWaypointChosen(FavoriteLocation right);

    public void onDistanceChosen(Float distance);

    public void onActiveWaypointChosen(FavoriteLocation left);

    public boolean selectAlternativeRoute(HashWrapper selectedHash, RouteAlternativesInfo routes);

}
