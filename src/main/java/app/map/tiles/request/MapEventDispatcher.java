/*
 * Forwards daytime changes to every registered DaytimeListener, and passes visibility and daytime
 * on to the current DayTimeManager. When view is null, setViewState does nothing.
 */
package app.map.tiles.request;

import app.backlight.DaytimeListener;
import app.core.service.DayTimeManager;
import app.util.WeakSet;

public final class MapEventDispatcher implements TileRequestListener2 {
    public DayTimeManager view;
    public final WeakSet<DaytimeListener> listeners = new WeakSet<DaytimeListener>();

    public void setViewState(boolean visible, boolean daytime) {
        // Reading the field once into a local keeps the null check and the call on the same object
        // even if view is reassigned meanwhile.
        DayTimeManager view = this.view;
        if (view != null) {
            view.setDayTime2(visible, daytime);
        }
    }

    @Override
    public void onDaytimeChanged(boolean isDay) {
        for (DaytimeListener listener : listeners) {
            listener.onDaytimeChanged(isDay);
        }
    }
}
