/*
 * Maps a layer kind to the dispatcher assigned for it; each slot is null until something sets it.
 */
package app.render;

public class LayerSelector {
  public RouteEventDispatcher routeLayer;
  public EventDispatcher overlayLayer;

  public EventDispatcher layerFor(LayerKind layerKind) {
    switch (layerKind) {
      case ROUTE:
        return routeLayer;
      case OVERLAYS:
        return overlayLayer;
      default:
        // No current kind reaches this; a null kind throws NullPointerException at the switch
        // instead.
        throw new IllegalArgumentException();
    }
  }


  public enum LayerKind {
    ROUTE,
    OVERLAYS
  }
}
