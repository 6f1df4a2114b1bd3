package com.welrira.ui.activity.map.mvvm.interfaces;

import app.map.mvvm.MapViewType;

/**
 * The map screen's controller as the screen sees it.
 */
public interface IMapActivityController {

    /**
     * The view on top of the screen's back stack changed.
     */
    void updateMapMode(MapViewType mapMode);
}
