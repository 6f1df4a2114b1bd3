/*
 * Memberless marker parameterized by a HashKey subtype, matching ItemList and Layer.
 */
package app.ui.balloon.shape;

public interface Item<T extends HashKey> {
}
