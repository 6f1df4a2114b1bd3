/*
 * Lets a switch over BubbleMenuAction use case numbers 1 to 4 for NAVIGATE, SEARCH, ADD_POI and
 * ADD_TO_FAVORITES; any other constant keeps the array default 0.
 */
package app.map.di;

import app.bubbles.BubbleMenuAction;

// Maps BubbleMenuAction ordinals to switch case indices.
public final class BubbleMenuActionSwitchMap {
    /**
     * Sized from values().length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$app$bubbles$BubbleMenuAction = new int[BubbleMenuAction.values().length];

    static {
        $SwitchMap$app$bubbles$BubbleMenuAction[BubbleMenuAction.NAVIGATE.ordinal()] = 1;
        $SwitchMap$app$bubbles$BubbleMenuAction[BubbleMenuAction.SEARCH.ordinal()] = 2;
        $SwitchMap$app$bubbles$BubbleMenuAction[BubbleMenuAction.ADD_POI.ordinal()] = 3;
        $SwitchMap$app$bubbles$BubbleMenuAction[BubbleMenuAction.ADD_TO_FAVORITES.ordinal()] = 4;
    }
}
