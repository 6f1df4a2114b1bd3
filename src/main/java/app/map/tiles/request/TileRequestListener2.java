package app.map.tiles.request;

import app.backlight.DaytimeListener;

/**
 * The map screen's end of the day/night switch: MapEventDispatcher takes the change and passes it
 * on to the listeners registered with it.
 */
public interface TileRequestListener2 extends DaytimeListener {
}
