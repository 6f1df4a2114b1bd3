/*
 * Holds a roaming monitor and a time synchronizer in public final fields under Shape, with no
 * behavior.
 */
package app.tiles;

import app.injection.TimeSynchronizerBase;
import app.geo2.Shape;
import app.core.service.RoamingMonitor;

public class TileSourceConfig implements Shape {

	public final RoamingMonitor source;
	public final TimeSynchronizerBase store;

    public TileSourceConfig(RoamingMonitor source, TimeSynchronizerBase store) {
        this.source = source;
        this.store = store;
    }

}
