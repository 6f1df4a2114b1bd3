package app.map.speed.contract;

import app.map.mvvm.MapViewType;

/**
 * Closes a panel that the map screen shows over the map.
 */
public interface PanelController {
    void closePanel(MapViewType panel);
}
