/*
 * Lists the buttons of the map menu as enum constants, each binding a map action to a title string
 * resource and an icon drawable resource. The three values are fixed when each constant is created
 * and exposed as public final fields, so a menu can read the action to dispatch and the resources
 * to draw straight from the constant. An action does not identify a single button: two constants
 * share the search action and differ only in title. Declaration order fixes ordinal() and the
 * order returned by values().
 */
package app.map.menu;

import com.welrira.WelriRa.R;

import app.map.action.MapAction;
import app.map.panel.MapMenuItem;

/**
 * Enum defining available buttons in the map menu.
 */
public enum MapMenuButton implements MapMenuItem {
    SWITCH_NIGHT_MODE(MapAction.NIGHT_VISION, R.string.map_menu_day_night, R.drawable.map_menu_circle_button_day_night),
    CALL(MapAction.CALL_TO, R.string.help_s_phone_call, R.drawable.map_menu_circle_button_call),
    DISTRESS(MapAction.CALL_FOR_HELP, R.string.send_back_sos, R.drawable.map_menu_circle_button_send_back_sos),
    SWITCH_3D(MapAction.TOGGLE_3D_MODE, R.string.settings_menu_s_3d_2d_view, R.drawable.map_menu_circle_button_s_3d_view),
    SHOW_ONROAD_WARNINGS(MapAction.SHOW_HIDE_ONROAD_WARNINGS, R.string.show_hide_onroad_warnings, R.drawable.map_menu_circle_button_show_hide_onroad_warnings),
    AVOID_TRAFFIC_JAM(MapAction.AVOID_TRAFFIC_JAM, R.string.bypass_traffic_jam, R.drawable.map_menu_circle_button_traffic),
    REROUTE(MapAction.REROUTE, R.string.map_menu_rerouting, R.drawable.map_menu_circle_button_rerouting),
    SWITCH_WAYPOINT(MapAction.SWITCH_WAYPOINT, R.string.map_menu_switch_waypoint, R.drawable.map_menu_circle_button_switch_waypoint),
    SHOW_MANOEUVRES(MapAction.SHOW_MANOUVRES, R.string.manoeuvre_list, R.drawable.map_menu_circle_button_manoevure_list),
    SELECT_POI(MapAction.POI_FILTER, R.string.settings_menu_view_poi_cats_settings, R.drawable.map_menu_circle_button_poi_filter),
    SHOW_TRAFFIC_LEGEND(MapAction.SHOW_TRAFFIC_LEGEND, R.string.show_traffic_caption, R.drawable.map_menu_circle_button_traffic_caption),
    CALL_GDDKIA(MapAction.CALL_GDDKIA, R.string.call_gddkia, R.drawable.map_menu_circle_button_call_gddkia),
    TOGGLE_TRAFFIC(MapAction.TOGGLE_TRAFFIC, R.string.map_menu_show_traffic, R.drawable.map_menu_circle_button_toggle_traffic),
    SEARCH(MapAction.SEARCH, R.string.search_along_trip, R.drawable.map_menu_circle_button_search),
    /**
     * Same action and icon as SEARCH, only the title differs, so code that maps an action back to
     * a button cannot tell the two apart.
     */
    SEARCH_MAP(MapAction.SEARCH, R.string.search, R.drawable.map_menu_circle_button_search),
    SEND_ARRIVAL_SMS(MapAction.SEND_ARRIVAL_SMS, R.string.send_arrival_sms, R.drawable.map_menu_circle_button_arrival_time_sms),
    HUD(MapAction.HUD, R.string.hud, R.drawable.map_menu_circle_button_hud),
    SAVE_PARKING_LOCATION(MapAction.SAVE_PARKING_LOCATION, R.string.save_parking_location_label, R.drawable.map_menu_circle_button_save_parking_location),
    SAVE_MY_LOCATION(MapAction.SAVE_MY_LOCATION, R.string.save_my_location, R.drawable.map_menu_circle_button_save_my_location),
    SHARE_MY_LOCATION(MapAction.SHARE_MY_LOCATION, R.string.share_my_location, R.drawable.map_menu_circle_button_share_my_location),
    /**
     * Reuses the share-location icon, so this button and SHARE_MY_LOCATION differ only by title
     * and action.
     */
    STOP_SHARING_LOCATION(MapAction.STOP_SHARING_LOCATION, R.string.stop_sharing_location, R.drawable.map_menu_circle_button_share_my_location);

    public final int titleRes;
    
    public final int iconRes;
    
    public final MapAction action;

    /**
     * The arguments come as action, title, icon, which differs from the order the fields are
     * declared in; adding a constant must follow this argument order.
     */
    MapMenuButton(MapAction action, int titleResId, int iconResId) {
        this.titleRes = titleResId;
        this.iconRes = iconResId;
        this.action = action;
    }
}
