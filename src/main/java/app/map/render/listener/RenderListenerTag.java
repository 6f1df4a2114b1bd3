/*
 * Declares no methods and serves only as a type tag.
 */
package app.map.render.listener;

public interface RenderListenerTag {
}
