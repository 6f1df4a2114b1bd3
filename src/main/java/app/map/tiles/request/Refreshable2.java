/*
 * Declares a single no-argument refresh callback for implementers to provide.
 */
package app.map.tiles.request;

public interface Refreshable2 {

  void refresh();
}
