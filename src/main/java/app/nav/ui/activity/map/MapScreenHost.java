package app.nav.ui.activity.map;

import app.guidance.alerts.GuidanceEvent;
import app.map.action.MapAction;
import app.nav.services.navigation.MapScreenType;

/**
 * The map activity as the map view, its buttons and its menu see it.
 */
public interface MapScreenHost {

    MapScreenType getMapScreenType();

    byte getVisibleButtonsMask();

    void onMapAction(MapAction action);

    void closePopups();

    void setUserPanning(boolean panning);

    void onMapViewInvalidated();

    void onMapDataChanged();

    void onDisplayUpdate();

    void showParkingPaymentDialog();

    void showSaveParkingLocationDialog(GuidanceEvent source);

    /**
     * The destination is reached and the user ends the route.
     */
    void onFinishClicked();

    /**
     * The destination is reached and the user looks for the next one.
     */
    void onNewRouteClicked();
}
