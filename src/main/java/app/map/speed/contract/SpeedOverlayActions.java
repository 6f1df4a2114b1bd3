/*
 * Callbacks for overlay lifecycle steps, map view state changes, refresh and clear, route changes,
 * and route selection together with its multi-route settings.
 */
package app.map.speed.contract;

import com.welrira.ui.workflow.util.MultiRouteSettings;

import app.map.mvvm.MapViewType;
import app.model2.FavoriteLocation;

public interface SpeedOverlayActions {

    void onStart2();

    void onStop2();

    void onStateChanged(MapViewType state);

    void onRouteChanged(FavoriteLocation route);

    void onRouteSelected(FavoriteLocation route, MultiRouteSettings settings);

    void onResume2();

    void onPause2();

    void onRefresh();

    void onClear();

    void onDestroy2();
}
