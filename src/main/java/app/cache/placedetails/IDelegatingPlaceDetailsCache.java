package app.cache.placedetails;

/**
 * This interface is used to define a delegate for place details cache.
 */
public interface IDelegatingPlaceDetailsCache {
}
