/*
 * Empty interface implemented by DelegatingTravelInfoCache; it declares no methods.
 */
package app.travelinfo.cache;

public interface IDelegatingTravelInfoCache {
}
