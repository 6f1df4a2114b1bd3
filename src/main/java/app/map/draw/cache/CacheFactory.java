/*
 * Marker type with no members; IconLoader casts its shared instance to the LRU factory to create
 * caches.
 */
package app.map.draw.cache;

public interface CacheFactory {
}
