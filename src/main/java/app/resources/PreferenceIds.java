/*
 * Collects boolean resource ids as compile-time int constants that callers pass to resource or
 * preference lookups. The values fall between 2131034112 and 2131034221. Passing an id that the
 * resource table lacks makes Resources.getBoolean throw Resources.NotFoundException.
 */
package app.resources;

/** Boolean resource ids */
public final class PreferenceIds {

    /**
     * These ids are declared out of value order, with 2131034202 before 2131034201. Lookups go by
     * value, so field order carries no meaning.
     */
    public static final int pref_trip_suggest_trips_checkbox_aka_radiobutton = 2131034202;
    public static final int pref_trip_suggest_trips = 2131034201;
    /**
     * The always and never ids hold the consecutive values 2131034149 and 2131034150, and each
     * names its own resource.
     */
    public static final int pref_alternate_trip_suggest_always = 2131034149;
    public static final int pref_alternate_trip_suggest_never = 2131034150;

    /**
     * These are static final ints with literal initialisers, so javac copies each value into every
     * class that reads it. Changing a number here without recompiling those callers leaves them
     * using the old id.
     */
    public static final int _show_fake_register = 2131034112;
    public static final int pref_reboot_required = 2131034185;
    public static final int pref_pzu_voice_warning_enabled = 2131034182;
    public static final int pref_radar_confirmation_enabled = 2131034184;
    public static final int should_reset_user_data = 2131034216;
    public static final int pref_route_abroad_always_warn = 2131034189;
    public static final int pref_route_download_surroundings = 2131034190;
    public static final int pref_route_setting_dialog_allow = 2131034191;
    public static final int pref_map_download_abroad_always_warn = 2131034171;
    public static final int pref_trip_surroundings_abroad = 2131034203;
    /**
     * The acknowledgement id and the plain agreement id are distinct, 2131034205 and 2131034204.
     * Reading one never yields the other's resource.
     */
    public static final int pref_user_agreed_for_gps_server_ack = 2131034205;
    public static final int pref_user_agreed_for_gps = 2131034204;
    public static final int ubi_conditions_closed = 2131034219;
    public static final int first_nickname_prompt_shown = 2131034132;
    public static final int force_nickname = 2131034134;
    public static final int ask_for_nickname = 2131034118;
    public static final int individual_ct = 2131034137;
    public static final int stored_email_verified = 2131034218;
    public static final int can_show_verify_email_dialog = 2131034124;
    public static final int gcm_force_registration = 2131034135;
    /**
     * The background-permission check has its own id, 2131034213, separate from the general
     * check's 2131034214.
     */
    public static final int should_check_location_permission = 2131034214;
    public static final int should_check_location_in_background_permission = 2131034213;
    public static final int pref_pzu_voice_warning_preference_enabled = 2131034183;
    public static final int pref_position_sending = 2131034181;
    public static final int pref_speed_limits_on_map_enabled = 2131034196;
    public static final int pref_auto_update = 2131034152;
    public static final int display_eta_as_arrival_hour = 2131034128;
    public static final int pref_autohide_map_buttons = 2131034153;
    public static final int is_navigation_mode = 2131034141;
    public static final int previous_is_day = 2131034211;
    public static final int custom_slow_down_after_update_checked = 2131034127;
    public static final int pref_slow_down_warning_enabled = 2131034194;
    public static final int pref_live_trips_mode_visible = 2131034168;

    /**
     * Being constant expressions, these can serve as switch case labels. Two fields given the same
     * value would then clash as duplicate labels in one switch.
     */
    public static final int can_update_startups_count = 2131034125;
    public static final int send_current_logs = 2131034212;
    public static final int cf_throw_exception = 2131034126;
    public static final int display_floating_point = 2131034129;
    public static final int pref_autorerouting_enabled = 2131034154;
    public static final int pref_european_autorerouting_enabled = 2131034159;
    public static final int pref_restore_registry_trip_type = 2131034187;
    public static final int pref_restore_registry_trip_properties = 2131034186;
    public static final int should_reset_navimessages = 2131034215;
    public static final int pref_3d_view = 2131034148;
    public static final int pref_hud_straight_mode = 2131034162;
    public static final int pref_map_show_my_points = 2131034175;
    public static final int pref_map_show_compass = 2131034174;
    public static final int pref_map_show_traffic = 2131034176;
    public static final int pref_map_settings_show_on_map_compass = 2131034172;
    public static final int pref_map_settings_show_on_map_direction = 2131034173;
    public static final int pref_map_auto_zoom = 2131034170;
    public static final int pref_trip_public_avoid_buses = 2131034199;
    public static final int pref_trip_public_avoid_changes = 2131034200;
    public static final int pref_trip_car_avoid_toll_roads = 2131034198;
    public static final int pref_trip_car_avoid_ferries = 2131034197;
    public static final int pref_warning_sounds_enabled = 2131034208;
    public static final int pref_warning_settings = 2131034207;
    public static final int pref_install_sound_enabled = 2131034163;
    public static final int pref_manouvre_sounds_enabled = 2131034169;
    public static final int pref_sound_add_turn_sound = 2131034195;
    public static final int pref_force_speakerphone_on = 2131034161;
    public static final int floating_icon_lock = 2131034133;
    public static final int pref_backlight_brightness_type = 2131034157;
    public static final int pref_backlight_brightness_charger = 2131034155;
    public static final int pref_backlight_brightness_smart = 2131034156;
    public static final int pref_roaming_gprs = 2131034188;
    public static final int pref_force_legacy_renderer = 2131034160;
    public static final int pref_verbose_buildings = 2131034206;
    public static final int bluetooth_autostart_on_screen_on = 2131034122;
    public static final int bluetooth_autostart_enabled = 2131034121;
    public static final int bluetooth_started_app = 2131034123;
    public static final int may_show_roaming_dialog = 2131034142;
    public static final int simple_roaming_protector = 2131034217;
    public static final int pref_webtrips_allow = 2131034210;

    /**
     * Sound, vibration and switch are three separate ids (…144, …146, …145), not one combined
     * setting.
     */
    public static final int notification_sound = 2131034144;
    public static final int notification_vibration = 2131034146;
    public static final int notification_switch = 2131034145;

    public static final int pref_show_marketing_screens = 2131034192;
    public static final int pref_was_synchronized = 2131034209;
    public static final int google_analytics_enabled = 2131034136;
    public static final int firebase_token_registered = 2131034131;
    public static final int adwords_conversion_reporter_enabled = 2131034116;
    public static final int facebook_analytics_enabled = 2131034130;
    public static final int auto_location_permission_request_blocked = 2131034120;

    /**
     * Paired with the id above it, but with its own value (…119 versus …120).
     */
    public static final int auto_background_location_permission_request_blocked = 2131034119;

    public static final int pref_orange_should_ask_for_gps = 2131034180;
    public static final int pref_orange_analytics_enabled = 2131034179;
    public static final int ask_for_app_rate = 2131034117;
    public static final int wifi_disconnect_prompt_enabled = 2131034221;
    public static final int pref_day_night_switching = 2131034158;
    public static final int pref_show_whats_new_dialog = 2131034193;
    public static final int pref_mapview_nightvision_1 = 2131034177;
    public static final int pref_legacy_data_exported = 2131034164;
    public static final int pref_legacy_data_restore = 2131034165;
    public static final int pref_marketing_ack = 2131034178;

    public static final int pref_alternative_confirmed = 2131034151;

    /**
     * Named in camel case unlike its neighbours; lookups use only the value.
     */
    public static final int isSmallSquare = 2131034138;

    /**
     * The original mode id and the rev2 id are different resources, 2131034166 and 2131034167.
     */
    public static final int pref_live_trips_mode = 2131034166;
    public static final int pref_live_trips_mode_rev2 = 2131034167;

    /**
     * The abc_ ids take the three lowest values above 2131034112, declared here in descending
     * order.
     */
    public static final int abc_config_actionMenuItemAllCaps = 2131034115;
    public static final int abc_allow_stacked_button_bar = 2131034114;
    public static final int abc_action_bar_embed_tabs = 2131034113;
}
