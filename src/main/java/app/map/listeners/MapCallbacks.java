/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package app.map.listeners;

public interface MapCallbacks {}
