/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements.
 */
package app.map.di;

import app.feedback.UserFeedback;
import app.map.mvvm.MapViewType;

/** Case numbers by ordinal for switches over {@link MapViewType} and {@link UserFeedback.Kind}. */
public final class ViewTypeSwitchMap {
    /**
     * Sized to hold every MapViewType constant. Constants not listed below stay 0, a number that
     * no case here uses.
     */
    public static final int[] mapViewTypeCases = new int[MapViewType.values().length];
    public static final int[] feedbackKindCases;

    static {
        mapViewTypeCases[MapViewType.MAP.ordinal()] = 1;
        mapViewTypeCases[MapViewType.PLACE_CATEGORIES.ordinal()] = 2;
        mapViewTypeCases[MapViewType.CB_MENU.ordinal()] = 3;
        mapViewTypeCases[MapViewType.MAP_OPTION_PANEL.ordinal()] = 4;
        mapViewTypeCases[MapViewType.MAP_MESSAGE.ordinal()] = 5;
        mapViewTypeCases[MapViewType.PLACE_DETAILS.ordinal()] = 6;
        mapViewTypeCases[MapViewType.SEARCH_RESULT_PANEL.ordinal()] = 7;
        mapViewTypeCases[MapViewType.WARNING_BAR.ordinal()] = 8;
        // Built after the map table in the same static block, and also sized to hold every
        // constant of its enum.
        feedbackKindCases = new int[UserFeedback.Kind.values().length];
        feedbackKindCases[UserFeedback.Kind.POSITIVE.ordinal()] = 1;
        feedbackKindCases[UserFeedback.Kind.NEGATIVE.ordinal()] = 2;
    }
}
