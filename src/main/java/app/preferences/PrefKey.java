/*
 * Pairs each enum constant with an Android resource id and turns that id into a string key by
 * asking Resources for the resource's entry name. The lookup also runs the other way: given a key
 * string, it finds the constant whose resource has that entry name. The enum caches no names, so
 * every call goes back to the Resources object passed in. A Context-based overload exists for each
 * lookup and simply unwraps the Context's Resources. Only the id is stored per constant, and only
 * its entry name is used.
 */
package app.preferences;

import android.content.Context;
import android.content.res.Resources;

import app.resources.IntegerIds;
import app.resources.PreferenceIds;
import app.resources.StringResources;

/**
 * Preference keys. Each entry is backed by a resource whose entry name is the key used in SharedPreferences.
 */
public enum PrefKey implements PreferenceKey {
    /**
     * The ids come from several resource holders: IntegerIds, PreferenceIds, StringResources and,
     * further down, one generated R.bool id. These methods never read the resource's type or
     * value, only its entry name. So which holder a constant points into does not change how its
     * key string is found.
     */
    LAST_KNOWN_LOCATION(IntegerIds.pref_last_known_location),
    PARKING_PAYMENT_HINT(IntegerIds.pref_parking_payment_hint_show_count),
    CB_RADIO_HINT(IntegerIds.pref_cb_hint_show_count),
    HUD_HINT(IntegerIds.pref_hud_hint_show_count),
    BACKLIGHT_BRIGHTNESS_TYPE(PreferenceIds.pref_backlight_brightness_type),
    BACKLIGHT_BRIGHTNESS_SMART(PreferenceIds.pref_backlight_brightness_smart),
    BACKLIGHT_BRIGHTNESS_CHARGER(PreferenceIds.pref_backlight_brightness_charger),
    BACKLIGHT_BRIGHTNESS_DAY(IntegerIds.pref_backlight_brightness_day),
    BACKLIGHT_BRIGHTNESS_NIGHT(IntegerIds.pref_backlight_brightness_night),
    FREQUENT_SOUND_OPTION_FROM_8_2(StringResources.pref_voice_messages_frequency),
    AUTOREROUTING_ENABLED(PreferenceIds.pref_autorerouting_enabled),
    EUROPEAN_AUTOREROUTING_ENABLED(PreferenceIds.pref_european_autorerouting_enabled),
    /**
     * The Deprecated annotation only makes compile-time uses of this constant produce warnings. At
     * runtime it is still in values(), so findByName can still return it when given its entry
     * name.
     */
    @Deprecated
    FORCE_SPEAKERPHONE_ON(PreferenceIds.pref_force_speakerphone_on),
    _3D_VIEW(PreferenceIds.pref_3d_view),
    /**
     * Like the other deprecated constants, this one still takes part in the name lookup. Removing
     * it would make findByName return null for its stored key instead of this constant.
     */
    @Deprecated
    POSITION_SENDING(PreferenceIds.pref_position_sending),
    DAY_NIGHT_SWITCHING(PreferenceIds.pref_day_night_switching),
    AUTO_UPDATE(PreferenceIds.pref_auto_update),
    NEW_VERSION_URL(StringResources.pref_update_info),
    NEW_VERSION_MESSAGE(StringResources.pref_message_update_info),
    ROAMING_GPRS_(StringResources.pref_roaming_gprs),
    AUTO_ZOOM(PreferenceIds.pref_map_auto_zoom),
    SOUND_AUTO_VOLUME(StringResources.pref_sound_auto_volume),
    SOUND_AUTO_VOLUME_THRESHOLD(StringResources.pref_sound_auto_volume_threshold),
    SOUND_SAMPLE_SELECTED_RS(StringResources.pref_sound_code_name),
    SERVERS_LIST_KEY(StringResources.pref_servers_list),
    MAP_ZOOM_LEVEL(IntegerIds.pref_map_zoom_level),
    MAP_ZOOM_AUTO_VALUE(IntegerIds.pref_map_zoom_auto_value),
    MAP_ZOOM_EXPLICIT_VALUE(IntegerIds.pref_map_zoom_explicit_value),
    NIGHT_VISION(PreferenceIds.pref_mapview_nightvision_1),
    REGISTRATION_EMAIL(StringResources.pref_registration_email),
    STORED_EMAIL(StringResources.pref_stored_email),
    MARKETING_ACK(PreferenceIds.pref_marketing_ack),
    SOUND_ADD_TURN_SOUND(PreferenceIds.pref_sound_add_turn_sound),
    MAP_SHOW_MY_POINTS(PreferenceIds.pref_map_show_my_points),
    MAP_SHOW_COMPASS(PreferenceIds.pref_map_show_compass),
    FUEL_CONSUMPTION_MIN(IntegerIds.pref_fuel_consumption_min),
    FUEL_CONSUMPTION_MAX(IntegerIds.pref_fuel_consumption_max),
    FUEL_CONSUMPTION_HWS(IntegerIds.pref_fuel_consumption_hws),
    SPEED_LIMIT_WARNING_LEVEL(IntegerIds.pref_speed_limit_warning_level),
    VOICE_COST_PROMPT_COUNTER(IntegerIds.pref_voice_cost_prompt_counter),
    TRIP_SURROUNDINGS_ABROAD(PreferenceIds.pref_trip_surroundings_abroad),
    LAST_LONG_CT_REROUTING_MSG(IntegerIds.pref_last_long_ct_message),
    LONG_CT_REROUTING_COUNTER(IntegerIds.pref_long_ct_message_counter),
    ROUTE_ABROAD_ALWAYS_WARN(PreferenceIds.pref_route_abroad_always_warn),
    MAP_DOWNLOAD_ABROAD_ALWAYS_WARN(PreferenceIds.pref_map_download_abroad_always_warn),
    SSO_TOKEN(StringResources.pref_sso_token),
    OAUTH_PLAY_TOKEN(StringResources.pref_oauth_play_token),
    RADAR_CONFIRMATION_ENABLED(PreferenceIds.pref_radar_confirmation_enabled),
    EMAIL_SCREEN_TITLE(StringResources.pref_email_screen_title),
    EMAIL_SCREEN_BODY(StringResources.pref_email_screen_body),
    NICK_SCREEN_TITLE(StringResources.pref_nick_screen_title),
    NICK_SCREEN_BODY(StringResources.pref_nick_screen_body),
    VERBOSE_BUILDINGS(PreferenceIds.pref_verbose_buildings),
    WEBTRIP_ALLOWED(PreferenceIds.pref_webtrips_allow),
    ROUTE_SETTING_DIALOG_ALLOW(PreferenceIds.pref_route_setting_dialog_allow),
    RESTORE_REGISTRY_TRIP_TYPE(PreferenceIds.pref_restore_registry_trip_type),
    RESTORE_REGISTRY_TRIP_PROPERTIES(PreferenceIds.pref_restore_registry_trip_properties),
    SETTINGS_TRIP_TYPE(StringResources.pref_trip_typs_list),
    SETTINGS_TRIP_SUGGEST_TRIPS_CHECKBOX_AKA_RADIOBUTTON(PreferenceIds.pref_trip_suggest_trips_checkbox_aka_radiobutton),
    SETTINGS_TRIP_SUGGEST_TRIPS(PreferenceIds.pref_trip_suggest_trips),
    SETTINGS_TRIP_SUGGEST_ALTERNATIVES_ALWAYS(PreferenceIds.pref_alternate_trip_suggest_always),
    SETTINGS_TRIP_SUGGEST_ALTERNATIVES_NEVER(PreferenceIds.pref_alternate_trip_suggest_never),
    SETTINGS_LIVE_TRIPS_MODE(PreferenceIds.pref_live_trips_mode_rev2),
    SETTINGS_TRIP_CAR_AVOID_TOLL_ROADS(PreferenceIds.pref_trip_car_avoid_toll_roads),
    SETTINGS_TRIP_CAR_AVOID_FERRIES(PreferenceIds.pref_trip_car_avoid_ferries),
    SETTINGS_TRIP_PUBLIC_AVOID_CHANGES(PreferenceIds.pref_trip_public_avoid_changes),
    SETTINGS_TRIP_PUBLIC_AVOID_BUSES(PreferenceIds.pref_trip_public_avoid_buses),
    SETTINGS_TRIP_PUBLIC_AVOID_LINES(StringResources.pref_trip_public_avoid_lines),
    SETTINGS_TRIP_PUBLIC_PREFER_LINES(StringResources.pref_trip_public_prefer_lines),
    SETTINGS_TRIP_PUBLIC_MODE(IntegerIds.pref_trip_public_mode),
    WAS_SYNCHRONIZED(PreferenceIds.pref_was_synchronized),
    SHOW_TRAFFIC(PreferenceIds.pref_map_show_traffic),
    ROUTE_DOWNLOAD_SURROUNDINGS(PreferenceIds.pref_route_download_surroundings),
    SPLASH_FILENAME(StringResources.pref_splash_filename),
    USER_CONTRAST(IntegerIds.pref_user_contrast),
    @Deprecated 
    FORCE_LEGACY_RENDERER(PreferenceIds.pref_force_legacy_renderer),
    NEW_VERSION_CHECKED_VERSION(StringResources.pref_update_checked_version),
    OPS_INFO_COUNTER(IntegerIds.pref_ops_info_counter),
    NEW_COORDINATE_INPUT_METHOD(StringResources.pref_new_coordinate_input_method),
    IS_NAVIGATION_MODE(PreferenceIds.is_navigation_mode),
    MAIN_MENU_LAST_TAB(IntegerIds.pref_main_menu_last_tab),
    /**
     * Deprecated but still resolvable. getResourceName still yields this constant's key, and
     * findByName still matches it by that key.
     */
    @Deprecated APP_VARIANT(StringResources.pref_app_variant),
    REBOOT_REQUIRED(PreferenceIds.pref_reboot_required),
    @Deprecated 
    FORCE_NICKNAME(PreferenceIds.force_nickname),
    // GCM identifiers
    GCM_VERSION(IntegerIds.gcm_version),
    GCM_ID(StringResources.gcm_id),
    GCM_FORCE_REGISTRATION(PreferenceIds.gcm_force_registration),
    GCM_SENDERS(StringResources.gcm_senders),
    APP_LAST_VERSION_CODE(IntegerIds.pref_app_last_version_code),
    SHOW_WHATS_NEW_DIALOG(PreferenceIds.pref_show_whats_new_dialog),
    HUD_STRAIGHT_MODE(PreferenceIds.pref_hud_straight_mode),
    HUD_ORIENTATION_INDEX(IntegerIds.pref_hud_orientation_index),
    AUTH_TOKEN_SET(StringResources.auth_token_set),
    MAP_SETTINGS_SHOW_ON_MAP_COMPASS(PreferenceIds.pref_map_settings_show_on_map_compass),
    MAP_SETTINGS_SHOW_ON_MAP_DIRECTION(PreferenceIds.pref_map_settings_show_on_map_direction),
    SALESMANAGO_REFERRER(StringResources.pref_salesmanago_referrer),
    FIRST_RUN_10P(IntegerIds.first_run_10p),
    PREF_LEGACY_DATA_EXPORTED(PreferenceIds.pref_legacy_data_exported),
    PREF_LEGACY_DATA_RESTORE(PreferenceIds.pref_legacy_data_restore),
    PREF_LEGACY_DATA_RESTORE_STATUS(IntegerIds.pref_legacy_data_restore_status),
    ROAMING_PROTECTOR_NOTIFICATION_SWITCH(PreferenceIds.notification_switch),
    ROAMING_PROTECTOR_NOTIFICATION_SOUND(PreferenceIds.notification_sound),
    ROAMING_PROTECTOR_NOTIFICATION_VIBRATION(PreferenceIds.notification_vibration),
    PREF_MAP_SETTINGS_CB_WARNING_MENU_STYLE(IntegerIds.pref_map_cb_report_warning_menu_style),
    SHOULD_CHECK_LOCATION_PERMISSION(PreferenceIds.should_check_location_permission),
    SHOULD_CHECK_LOCATION_IN_BACKGROUND_PERMISSION(PreferenceIds.should_check_location_in_background_permission),
    DISPLAY_ETA_AS_ARRIVAL_HOUR(PreferenceIds.display_eta_as_arrival_hour),
    PREF_AUTOHIDE_MAP_BUTTONS(PreferenceIds.pref_autohide_map_buttons),
    PREF_SPEED_LIMITS_ON_MAP_ENABLED(PreferenceIds.pref_speed_limits_on_map_enabled),
    STORED_EMAIL_VERIFIED(PreferenceIds.stored_email_verified),
    INDIVIDUAL_CT_AGREEMENT(PreferenceIds.individual_ct),
    FAKE_MSISDN(StringResources.fake_msisdn),
    CAN_UPDATE_STARTUPS_COUNT(PreferenceIds.can_update_startups_count),
    MANOUVRE_SOUNDS_ENABLED(PreferenceIds.pref_manouvre_sounds_enabled),
    WARNING_SOUNDS_ENABLED(PreferenceIds.pref_warning_sounds_enabled),
    SHOULD_RESET_USER_DATA(PreferenceIds.should_reset_user_data),
    TWITTER_TRAFFIC_SELECTED_ID(IntegerIds.pref_twitter_traffic_city),
    LIVE_ROUTE_SNAP_HANDICAP(StringResources.live_route_snap_hendicap),
    ORANGE_ANALYTICS_ENABLED(PreferenceIds.pref_orange_analytics_enabled),
    WARNING_FREQ_DISABLED(StringResources.warning_freq_disabled_null),
    WARNING_FREQ_DISABLED_CUSTOM(StringResources.warning_freq_disabled_custom_null),
    SHOW_VERIFY_EMAIL_DIALOG(PreferenceIds.can_show_verify_email_dialog),
    _SHOW_FAKE_REGISTER(PreferenceIds._show_fake_register),
    SHOULD_RESET_NAVIMESSAGES(PreferenceIds.should_reset_navimessages),
    NOTIFIED_MESSAGE_ID(IntegerIds.notified_message_id),
    PREVIOUS_IS_DAY_VALUE(PreferenceIds.previous_is_day),
    UBI_CONDITIONS_CLOSED(PreferenceIds.ubi_conditions_closed),
    MAY_SHOW_ROAMING_DIALOG(PreferenceIds.may_show_roaming_dialog),
    SECTION_CONTROL_GATEWAYS(StringResources.section_control_gateways),
    LAST_WIDGET_LOCATION(IntegerIds.last_widget_location),
    USER_ENTERED_PARKING_LOCATION_LEVEL(StringResources.user_entered_parking_location_level),
    USER_ENTERED_PARKING_LOCATION_SPOT(StringResources.user_entered_parking_location_spot),
    IS_SIMPLE_ROAMING_PROTECTOR(PreferenceIds.simple_roaming_protector),
    ORIGINAL_SCREEN_DENSITY_DPI(IntegerIds.original_screen_density_dpi),
    FIREBASE_TOKEN_REGISTERED(PreferenceIds.firebase_token_registered),
    BLUETOOTH_AUTOSTART_ENABLED(PreferenceIds.bluetooth_autostart_enabled),
    BLUETOOTH_DEVICES(StringResources.bluetooth_devices),
    BLUETOOTH_STARTED_APP(PreferenceIds.bluetooth_started_app),
    BLUETOOTH_AUTOSTART_ON_SCREEN_ON(PreferenceIds.bluetooth_autostart_on_screen_on),
    CACHED_TRY_OR_BUY_PROMPT(StringResources.cached_try_or_buy_prompt),
    MAP_LEVELS_RANGES(StringResources.map_levels_ranges),
    FLOATING_ICON_POSITION(StringResources.floating_icon_position),
    DISPLAY_FLOATING_ICON(PreferenceIds.display_floating_point),
    FLOATING_ICON_MODE(StringResources.display_floating_point_value),
    USER_POINT_TAGS(StringResources.user_point_tags),
    _NO_GPS_DEBUG_PERIOD(IntegerIds._no_gps_debug_period),
    _NO_GPS_DEBUG_UNIT(StringResources._no_gps_debug_unit),
    MY_SAVED_LOCATION(IntegerIds.pref_my_saved_location),
    PZU_VOICE_WARNING_ENABLED(PreferenceIds.pref_pzu_voice_warning_enabled),
    SLOW_DOWN_WARNING_ENABLED(PreferenceIds.pref_slow_down_warning_enabled),
    SHARING_POINT_STORE_TOKEN(StringResources.sharing_point_token),
    DEBUG_SEARCH_RESULTS_LIMIT(IntegerIds.debug_search_results_limit),
    AUTO_LOCATION_PERMISSION_REQUEST_BLOCKED(PreferenceIds.auto_location_permission_request_blocked),
    AUTO_BACKGROUND_LOCATION_PERMISSION_REQUEST_BLOCKED(PreferenceIds.auto_background_location_permission_request_blocked),
    APPLICATION_PASSED_DISTANCE(IntegerIds.application_passed_distance),
    /** The time window switch of the stop edited on the service time screen. */
    TIME_WINDOW_SWITCH(com.welrira.WelriRa.R.bool.key_time_window_switch),
    /**
     * This is the last constant, so it is checked last in findByName's scan. If another constant's
     * resource has the same entry name, that earlier constant is returned instead of this one.
     */
    MYCT_REMINDED_AT(IntegerIds.myct_reminded_at);

    /**
     * This id is the whole per-constant state. It is public and final, so it is fixed once the
     * enum initialises and can be read directly as well as through getResId.
     */
    public final int resourceId;

    /**
     * Every constant must supply an id here. Nothing checks that the id exists in a given
     * Resources; an unknown id only fails later, when its name is looked up.
     */
    PrefKey(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * This is a convenience overload that hands the Context's Resources to the method below. The
     * context must be non-null, or the call fails before any lookup.
     */
    public String getResourceName(Context context) {
        return getResourceName(context.getResources());
    }

    @Override
    public String getResourceName(Resources resources) {
        // getResourceEntryName returns only the part after the slash of the full
        // package:type/entry name. It throws Resources.NotFoundException for an id that Resources
        // does not contain, so this method never returns null.
        return resources.getResourceEntryName(resourceId);
    }

    /**
     * This reports the same id as the public field, for callers that work through the
     * PreferenceKey interface.
     */
    @Override
    public int getResId() {
        return resourceId;
    }

    /**
     * Delegates to the Resources overload below with the Context's Resources, so both overloads
     * give the same result for the same name.
     */
    public static PrefKey findByName(Context context, String _mName) {
        return findByName(context.getResources(), _mName);
    }

    /**
     * The scan is linear over values() in declaration order, doing one resource-name lookup per
     * constant until a match. A call therefore costs up to one lookup per constant, and a miss
     * always costs a full pass. Example: if the name equals the entry name of AUTO_UPDATE's
     * resource, every constant above it is checked first and AUTO_UPDATE is returned. If several
     * constants share an entry name, the earliest one wins.
     */
    public static PrefKey findByName(Resources resources, String _mName) {
        for (final PrefKey k : PrefKey.values()) {
            // An unknown id throws here, which aborts the whole search rather than skipping that
            // constant.
            String resourceName = resources.getResourceEntryName(k.resourceId);
            // The match is exact and case-sensitive, with no trimming, so a name that differs only
            // in case or whitespace is not found. A null name never matches, because equals(null)
            // is false, so the method returns null. resourceName cannot be null here, as
            // getResourceEntryName throws rather than returning null.
            if (resourceName.equals(_mName))
                return k;
        }
        // Null is the only signal that no constant matched. Callers must check for it before using
        // the result, or they will hit a NullPointerException.
        return null;
    }

}
