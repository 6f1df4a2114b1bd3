/*
 * Combines four interfaces into one type and adds no members, so implementers must satisfy all of
 * them.
 */
package app.map.speed.contract;

import app.backlight.DaytimeListener;
import app.backstack.Listener;
import app.map.mvvm.MapViewType;
import app.map.tiles.request.Refreshable2;

public interface SpeedOverlayViewModelContract
        extends Listener<MapViewType>,
        DaytimeListener,
        SpeedOverlayDataSource,
        Refreshable2
{
}
