/*
 * Implements the empty RouteMarker interface and keeps a ToggleableState given at construction.
 */
package app.manager;

import app.map.panel.ToggleableState;

public class RouteHolder implements RouteMarker {
    public final ToggleableState dataSource;

    public RouteHolder(ToggleableState dataSource) {
        this.dataSource = dataSource;
    }
}
