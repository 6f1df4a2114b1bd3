/*
 * Receives path segments with a distance and two flag bytes, plus flush signals.
 */
package app.map.overlay;

import java.util.List;

public interface CommandSink {

    void addPath(List<IndexedPoint> path, float distance, byte flags, byte shapeFlags);

    void flush();
}
