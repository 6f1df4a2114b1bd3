package app.nav.ui.activity.map;

import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.ui.controller.PointsDetailsManager;

import app.model2.FavoriteLocation;
import app.model2.HashWrapper;
import app.model2.TitledProviders;

/**
 * The map activity as its overlay fragments (map, route, search, alternatives, point selection)
 * see it.
 */
public interface MapFragmentHost {

    void onLeave();

    void onCloseRequested();

    void onRefresh();

    void onTitleChanged(String title);

    boolean canShowPoint(FavoriteLocation point);

    void onPointSelected(FavoriteLocation point);

    void onPointUpdated(FavoriteLocation point);

    void onTargetDirection(FavoriteLocation point);

    void returnSelectedPoint(FavoriteLocation point);

    void returnFavoriteLocation(FavoriteLocation point);

    int getFavoritesButtonText();

    int getNewFavoriteDefaultName();

    void addPoi(FavoriteLocation point);

    void onPlanRoute(FavoriteLocation point, boolean showSettings);

    void reportPoi(FavoriteLocation point, PointsDetailsManager.PointsInfo info);

    void openProviderService(TitledProviders service);

    boolean selectAlternativeInCouchMode(HashWrapper alternative, RouteAlternativesInfo info);

    void showAlternative(HashWrapper alternative);
}
