/*
 * Declares an empty interface with no methods; the map host interface extends it.
 */
package app.map.listeners;

public interface MapStateListener {}
