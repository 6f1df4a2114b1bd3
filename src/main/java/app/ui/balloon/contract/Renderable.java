/*
 * Empty element type passed in lists to ItemCollector and Clippable.
 */
package app.ui.balloon.contract;

public interface Renderable {
}
