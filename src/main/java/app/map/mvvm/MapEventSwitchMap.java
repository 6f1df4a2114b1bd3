/*
 * Gives each MapEventType constant named in the static block its own switch label, 51 in all,
 * numbered 1 to 51 in the order they are assigned.
 */
package app.map.mvvm;

// Maps MapEventType ordinals to switch case labels.
public final class MapEventSwitchMap {
    /**
     * Sized to the enum's constant count, so every ordinal is a valid index. Slots that are never
     * assigned stay 0, which matches no case label of 1 or more.
     */
    public static final int[] $SwitchMap$app$map$mvvm$MapEventType = new int[MapEventType.values().length];

    static {
        // A switch over an event type looks up table[type.ordinal()] and branches on the label.
        // Whatever ordinal REPORT_OPTIONS_SELECTED has, its slot reads 1, so reordering the enum
        // constants leaves every label unchanged.
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.REPORT_OPTIONS_SELECTED.ordinal()] = 1;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.PLACE_SELECTED.ordinal()] = 2;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.MAP_OPTIONS_EXPANDED.ordinal()] = 3;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.PLACE_DESCRIPTION_EXPANDED.ordinal()] = 4;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.PLACE_CATEGORIES_FILTER_CHANGED.ordinal()] = 5;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.CONFIGURATION_CHANGED.ordinal()] = 6;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.VISIBLE_PLACES_UPDATED.ordinal()] = 7;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.BACK_PRESSED.ordinal()] = 8;
        // Labels follow assignment order only. Each label must stay unique, because two constants
        // sharing a label would fall into the same case.
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.USER_NOTIFIED_ABOUT_NO_LOCATION.ordinal()] = 9;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.FOCUS_ON_USER.ordinal()] = 10;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.MAP_VIEW_INITIALIZED.ordinal()] = 11;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SHOW_CURRENT_LOCATION_REQUESTED.ordinal()] = 12;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.MAP_CREATED.ordinal()] = 13;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.MAP_WITH_PLACE_DETAILS_REQUESTED.ordinal()] = 14;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.RECEIVED_USER_POSITION.ordinal()] = 15;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.LOST_USER_POSITION.ordinal()] = 16;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.CLOSED_REPORT_OPTIONS.ordinal()] = 17;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.ON_PLACE_DESCRIPTION_REFRESHED.ordinal()] = 18;
        // Labels 19 to 24 cover the gesture and tap constants. The numbers are lookup values only
        // and say nothing about the order in which events occur.
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.GESTURE_STARTED.ordinal()] = 19;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.TAPPED_NOT_MARKED_POI_PLACE.ordinal()] = 20;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.LONG_TAPPED_NOT_SELECTED_PLACE.ordinal()] = 21;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.NON_MAP_TAP_GESTURE.ordinal()] = 22;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.TAPPED_ALREADY_MARKED_PLACE.ordinal()] = 23;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.LONG_TAPPED_ALREADY_SELECTED_PLACE.ordinal()] = 24;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.FOCUS_ON_PLACE.ordinal()] = 25;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SELECTED_PLACE_CHANGED.ordinal()] = 26;
        // TAPPED_PLACE gets 27, while the other tap constants sit at 20, 23 and 30, so label
        // numbers do not group related events.
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.TAPPED_PLACE.ordinal()] = 27;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.PLACE_DESCRIPTION_COLLAPSED.ordinal()] = 28;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.MAP_OPTIONS_COLLAPSED.ordinal()] = 29;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.TAPPED_NOT_MARKED_PLACE.ordinal()] = 30;
        // MAP_REINITIALIZED at 31 is distinct from MAP_CREATED at 13 and MAP_VIEW_INITIALIZED at
        // 11, so a switch can tell the three apart.
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.MAP_REINITIALIZED.ordinal()] = 31;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SHORTCUTS_VISIBLE.ordinal()] = 32;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SHORTCUTS_HIDDEN.ordinal()] = 33;
        // Labels 34 to 43 cover the search result and search input constants.
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.MULTIPLE_SEARCH_RESULTS_RECEIVED.ordinal()] = 34;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SEARCH_RESULTS_EXPANDED.ordinal()] = 35;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SEARCH_RESULTS_COLLAPSED.ordinal()] = 36;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SEARCH_RESULT_SELECTED.ordinal()] = 37;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SINGULAR_SEARCH_RESULT_SELECTED.ordinal()] = 38;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SINGLE_SEARCH_RESULT_RECEIVED.ordinal()] = 39;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.EMPTY_SEARCH_RESULT_RECEIVED.ordinal()] = 40;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SEARCH_INPUT_CLEARED.ordinal()] = 41;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SEARCH_INPUT_EMPTY.ordinal()] = 42;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SEARCH_INPUT_NOT_EMPTY.ordinal()] = 43;
        // A constant added to MapEventType without a line here reads 0, so it falls to a switch's
        // default branch.
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.OTHER_POINT_TAPPED.ordinal()] = 44;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SEARCH_RESULT_TAPPED.ordinal()] = 45;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.OTHER_POINT_LONG_PRESSED.ordinal()] = 46;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.SEARCH_RESULT_LONG_PRESSED.ordinal()] = 47;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.LONG_TAP_ACTIONS_EXECUTED.ordinal()] = 48;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.PLACE_CONTEXT_OPTION_SELECTED.ordinal()] = 49;
        // The two warning bar requests take the last labels, 50 and 51, so a new constant needs
        // label 52 to stay distinct.
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.REQUEST_WARNING_BAR_SHOW.ordinal()] = 50;
        $SwitchMap$app$map$mvvm$MapEventType[MapEventType.REQUEST_WARNING_BAR_HIDE.ordinal()] = 51;
    }
}
