package app.map.di;

import app.map.action.MapAction;

// Maps MapAction ordinals to switch case indices.
public final class BubbleMenuActionSwitchMap {
    /**
     * Sized to every constant, so unlisted actions stay 0 and match no case.
     */
    public static final int[] $SwitchMap$app$map$action$MapAction = new int[MapAction.values().length];

    static {
        $SwitchMap$app$map$action$MapAction[MapAction.NAVIGATE.ordinal()] = 1;
        $SwitchMap$app$map$action$MapAction[MapAction.SEARCH.ordinal()] = 2;
        $SwitchMap$app$map$action$MapAction[MapAction.ADD_POI.ordinal()] = 3;
        $SwitchMap$app$map$action$MapAction[MapAction.ADD_TO_FAVORITES.ordinal()] = 4;
    }
}
