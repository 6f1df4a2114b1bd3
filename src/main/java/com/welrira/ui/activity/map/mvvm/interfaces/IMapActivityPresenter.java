package com.welrira.ui.activity.map.mvvm.interfaces;

import app.map.mvvm.MapViewType;
import app.model2.FavoriteLocation;
import com.welrira.ui.workflow.util.MultiRouteSettings;

/**
 * The map screen as its controller sees it: what the controller asks the screen to show or do.
 */
public interface IMapActivityPresenter {

    void showView(MapViewType mapMode);

    void openCBConfirmationDialog();

    void closeCBMenu();

    void askForGpsPermissions();

    void askToTurnGpsOn();

    void goToDeviceGpsSettings();

    void goToRouteNavigation(FavoriteLocation activeFavoriteLocation, MultiRouteSettings multiRouteSettings);

    void startNavigation();

    void presentAddToFavoritesOption(FavoriteLocation favoriteLocation);

    void onRuntimePermissionNegativeAction(String permission);

    void toggleSliderMenu();
}
