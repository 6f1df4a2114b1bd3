package app.map.overlay;

import app.ui.balloon.shape.HashKey;
import app.ui.balloon.shape.Item;

/**
 * An item of a layer as a run of mesh points, read by index.
 */
public interface OverlayItem<T extends HashKey> extends Item<T> {

    int getPointCount();

    T getPoint(int index);
}
