/*
 * Declares an empty interface with no methods; BaseMapPresenter stores one as listener.
 */
package app.map.render;

public interface MapViewListener {}
