/*
 * Counter whose current value is always 1, while total and limit scale with zoom: zoom 2 gives 108
 * and 32.
 */
package app.render;

public final class TileMetrics implements Counter {
    public final int zoom;

    public TileMetrics(int zoom) {
        this.zoom = zoom;
    }

    @Override
    public int getCurrent() {
        return 1;
    }

    @Override
    public int getTotal() {
        return 54 * zoom;
    }

    @Override
    public int getLimit() {
        return 16 * zoom;
    }
}
