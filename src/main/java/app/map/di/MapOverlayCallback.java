/*
 * Empty interface that declares no methods and only marks the types that implement it.
 */
package app.map.di;

public interface MapOverlayCallback {}
