package app.cache.nearbycarparks;

/**
 * This interface is used to define a delegate for nearby car park cache.
 */
public interface IDelegatingNearbyCarParkCache {
}
