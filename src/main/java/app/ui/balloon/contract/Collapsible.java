/*
 * Adds nothing to ItemCollector; implementers need only addAll of Renderables.
 */
package app.ui.balloon.contract;

public interface Collapsible extends ItemCollector {
}
