/*
 * Contract for components that can be asked to refresh themselves.
 */
package app.map.tiles.request;

public interface Refreshable {
    public void refresh();
}
