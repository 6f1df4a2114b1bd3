/*
 * Builds a hashable label from an anchor and an integer mask.
 */
package app.map.overlay;

import app.ui.balloon.shape.HashKey;

public interface LabelFactory<T extends HashKey, A> {
    T create(A anchor, int mask);
}
