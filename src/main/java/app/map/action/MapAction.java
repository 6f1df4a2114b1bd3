/*
 * Enumerates map actions as plain constants with no fields or methods; ordinals follow declaration
 * order, so inserting a constant shifts the ordinal of every constant after it.
 */
package app.map.action;

public enum MapAction {

    SEARCH,
    ZOOM_IN,
    ZOOM_OUT,
    NIGHT_VISION,
    SHOW_HIDE_ONROAD_WARNINGS,
    POI_FILTER,
    CALL_TO,
    CALL_FOR_HELP,
    SHOW_LOCATION,
    SHOW_MANOUVRES,
    TOGGLE_3D_MODE,
    REROUTE,
    AVOID_TRAFFIC_JAM,
    SHOW_TRIP,
    CONTINUE_NAVIGATION,
    REPORT_ACTION,
    TOGGLE_TRAFFIC,
    SWITCH_WAYPOINT,
    CALL_GDDKIA,
    SHOW_TRAFFIC_LEGEND,
    SEND_ARRIVAL_SMS,
    PARKING_PAYMENT,
    HUD,
    SAVE_PARKING_LOCATION,
    SAVE_MY_LOCATION,
    SHARE_MY_LOCATION,
    STOP_SHARING_LOCATION,
    MENU
}
