package app;

/**
 * Marker for the route controller's service side. RouteTileCallback combines it with
 * TileCacheProvider; it declares no members of its own.
 */
public interface ServiceComponent {
}
