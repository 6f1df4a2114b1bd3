package app.resources;

/**
 * Holds only int constants and one static initializer, with no methods, and being final it cannot
 * be subclassed. Read in declaration order, the values form one strictly ascending sequence, from
 * 2131820546 at the first field to 2131821849 at the last, so no two fields share a value. The
 * sequence has gaps: for instance, no field here holds a value between 2131820566 and 2131820577.
 * A new constant therefore cannot be given the next integer without checking its neighbours.
 */
public final class StringResources {
    /**
     * Declared without an initializer, so this is a blank final that the static block must assign
     * exactly once. It is not a compile-time constant: code that reads it fetches the value at run
     * time, after this class is initialized, and it cannot serve as a switch case label. Its
     * value, 2131820546, is the lowest in the class.
     */
    public static final int _no_gps_debug_unit;
    /**
     * A field given a literal here is a constant variable, so the compiler copies its value into
     * every class that uses it. Changing such a number reaches callers only when they are
     * recompiled, whereas the blank finals set in the static block are read from this class each
     * time. The two kinds are interleaved in name order, so moving a field from one kind to the
     * other changes how callers see it.
     */
    public static final int abc_action_bar_home_description = 2131820547;
    public static final int abc_action_bar_up_description = 2131820548;
    public static final int abc_action_menu_overflow_description = 2131820549;
    public static final int abc_action_mode_done = 2131820550;
    public static final int abc_activity_chooser_view_see_all = 2131820551;
    public static final int abc_activitychooserview_choose_application = 2131820552;
    public static final int abc_capital_off = 2131820553;
    public static final int abc_capital_on = 2131820554;
    public static final int abc_font_family_body_1_material = 2131820555;
    public static final int abc_font_family_body_2_material = 2131820556;
    public static final int abc_font_family_button_material = 2131820557;
    public static final int abc_font_family_caption_material = 2131820558;
    public static final int abc_font_family_display_1_material = 2131820559;
    public static final int abc_font_family_display_2_material = 2131820560;
    public static final int abc_font_family_display_3_material = 2131820561;
    public static final int abc_font_family_display_4_material = 2131820562;
    public static final int abc_font_family_headline_material = 2131820563;
    public static final int abc_font_family_menu_material = 2131820564;
    public static final int abc_font_family_subhead_material = 2131820565;
    public static final int abc_font_family_title_material = 2131820566;
    /**
     * The number jumps from 2131820566 on the previous line to 2131820577 here, and no field in
     * this class holds any of the ten values in between.
     */
    public static final int abc_search_hint = 2131820577;
    public static final int abc_searchview_description_clear = 2131820578;
    public static final int abc_searchview_description_query = 2131820579;
    public static final int abc_searchview_description_search = 2131820580;
    public static final int abc_searchview_description_submit = 2131820581;
    public static final int abc_searchview_description_voice = 2131820582;
    public static final int abc_shareactionprovider_share_with = 2131820583;
    public static final int abc_shareactionprovider_share_with_application = 2131820584;
    public static final int abc_toolbar_collapse_description = 2131820585;
    /**
     * A blank final like the first field; the static block gives it 2131820622, which falls
     * between the preceding 2131820585 and app_name's 2131820624.
     */
    public static final int android_version_on_previous_app_launch;
    public static final int app_name = 2131820624;
    public static final int auth_token_set;
    public static final int authorize_error_msg_1;
    public static final int autostart_message = 2131820647;
    public static final int autostop_message = 2131820648;
    public static final int bluetooth_devices;
    public static final int bluetooth_notification_name;
    public static final int cached_try_or_buy_prompt;
    /**
     * This run of inline constants climbs by one per line, from 2131820751 to 2131820768, in
     * declaration order.
     */
    public static final int common_google_play_services_enable_button = 2131820751;
    public static final int common_google_play_services_enable_text = 2131820752;
    public static final int common_google_play_services_enable_title = 2131820753;
    public static final int common_google_play_services_install_button = 2131820754;
    public static final int common_google_play_services_install_text = 2131820755;
    public static final int common_google_play_services_install_title = 2131820756;
    public static final int common_google_play_services_notification_channel_name = 2131820757;
    public static final int common_google_play_services_notification_ticker = 2131820758;
    public static final int common_google_play_services_unknown_issue = 2131820759;
    public static final int common_google_play_services_unsupported_text = 2131820760;
    public static final int common_google_play_services_update_button = 2131820761;
    public static final int common_google_play_services_update_text = 2131820762;
    public static final int common_google_play_services_update_title = 2131820763;
    public static final int common_google_play_services_updating_text = 2131820764;
    public static final int common_google_play_services_wear_update_text = 2131820765;
    public static final int common_open_on_phone = 2131820766;
    public static final int common_signin_button_text = 2131820767;
    public static final int common_signin_button_text_long = 2131820768;
    public static final int copy;
    public static final int cs_registration_error = 2131820798;
    public static final int current_gps_position = 2131820802;
    public static final int current_gps_position_with_braces = 2131820803;
    public static final int decimal_separator;
    public static final int delete;
    public static final int details;
    public static final int display_floating_point_value;
    public static final int edit;
    public static final int error_network_connection;
    public static final int error_opening_settings;
    public static final int error_reading_route_info;
    public static final int eula_error;
    public static final int fake_msisdn;
    /**
     * Inline even though the fields around it are assigned in the static block. Its 2131820908
     * lies between fake_msisdn's 2131820905 and firebase_token's 2131820919, so the ascending
     * order holds.
     */
    public static final int fcm_fallback_notification_channel_label = 2131820908;
    public static final int firebase_token;
    public static final int floating_icon_position;
    public static final int gcm_fallback_notification_channel_label = 2131820932;
    public static final int gcm_id;
    public static final int gcm_senders;
    public static final int gps_not_fixed;
    public static final int hours_short;
    public static final int important_notification_name;
    /**
     * This inline field (2131820964) and info_roaming_gprs on the next line (2131820965, set in
     * the static block) are adjacent numbers of different kinds. Only this one can appear as a
     * case label in a switch.
     */
    public static final int info_possible_roaming_gprs = 2131820964;
    public static final int info_roaming_gprs;
    public static final int initial_map_location;
    public static final int internal_error;
    public static final int kilometres_short;
    public static final int km_per_h_short;
    public static final int live_route_snap_hendicap;
    public static final int location_tracking_off;
    /**
     * Inline at 2131821014, while location_tracking_off just above is a blank final set to
     * 2131821013 in the static block. A switch over these two values could therefore name only
     * this one as a constant label.
     */
    public static final int location_tracking_on = 2131821014;
    public static final int logs_categories_to_send;
    public static final int logs_ids_to_send;
    public static final int main_notification_name;
    public static final int making_connection_error;
    public static final int map_levels_ranges;
    public static final int metres_short;
    public static final int minutes_short;
    public static final int mode_3d_disabled;
    public static final int mode_3d_enabled;
    public static final int monapi_received = 2131821079;
    public static final int navi_dialog_builder_place_for_view_tag = 2131821103;
    public static final int navigate;
    public static final int next_waypoint_label;
    public static final int no_alternatives_found_but_should;
    public static final int online_notification_name;
    public static final int please_wait;
    public static final int pln;
    public static final int pref_app_variant;
    public static final int pref_ask_for_gps_message;
    public static final int pref_ask_for_gps_message_rationale;
    public static final int pref_email_screen_body;
    public static final int pref_email_screen_title;
    public static final int pref_message_update_info;
    public static final int pref_new_coordinate_input_method;
    public static final int pref_nick_screen_body;
    public static final int pref_nick_screen_title;
    public static final int pref_oauth_play_token;
    public static final int pref_registration_email;
    public static final int pref_registration_email_source;
    public static final int pref_roaming_gprs;
    public static final int pref_salesmanago_referrer;
    public static final int pref_servers_list;
    public static final int pref_sound_auto_volume;
    public static final int pref_sound_auto_volume_threshold;
    public static final int pref_sound_code_name;
    public static final int pref_splash_filename;
    public static final int pref_sso_token;
    public static final int pref_stored_email;
    public static final int pref_trip_public_avoid_lines;
    public static final int pref_trip_public_prefer_lines;
    /**
     * Sits at 2131821332, between pref_trip_public_prefer_lines (2131821331) and
     * pref_trip_typs_list (2131821333), both blank finals. The pref_ run from 2131821289 to
     * 2131821337 thus mixes the two kinds while staying strictly ascending.
     */
    public static final int pref_trip_suggest_alternatives = 2131821332;
    public static final int pref_trip_typs_list;
    public static final int pref_update_checked_version;
    public static final int pref_update_info;
    public static final int pref_user_agreed_for_gps_date;
    public static final int pref_voice_messages_frequency;
    public static final int pto_get_off;
    public static final int pto_get_on;
    public static final int registration_id_stored;
    public static final int remote_service_error;
    public static final int rename;
    public static final int roaming_protector;
    /**
     * The step from 2131821483 here to 2131821485 on the next line leaves 2131821484 with no field
     * in this class.
     */
    public static final int route_point_ss_my_point = 2131821483;
    public static final int route_point_ss_recent = 2131821485;
    public static final int route_waypoints_validation_neighbour_duplication;
    public static final int search_menu_title = 2131821510;
    public static final int section_control_gateways;
    public static final int sharing_point_token;
    public static final int shown_tutorials_list;
    public static final int silent_notification_name;
    public static final int ssl_error;
    public static final int status_bar_notification_info_overflow = 2131821656;
    public static final int supported_locales;
    /**
     * These twelve inline constants run from 2131821666 to 2131821677 with no gap, one per line in
     * declaration order.
     */
    public static final int svg_a_DISABLED = 2131821666;
    public static final int svg_a_HALF_LEFT = 2131821667;
    public static final int svg_a_HALF_RIGHT = 2131821668;
    public static final int svg_a_LEFT = 2131821669;
    public static final int svg_a_MERGE_LEFT = 2131821670;
    public static final int svg_a_MERGE_RIGHT = 2131821671;
    public static final int svg_a_RIGHT = 2131821672;
    public static final int svg_a_SHARP_LEFT = 2131821673;
    public static final int svg_a_SHARP_RIGHT = 2131821674;
    public static final int svg_a_STRAIGHT = 2131821675;
    public static final int svg_a_U_TURN_LEFT = 2131821676;
    public static final int svg_a_U_TURN_RIGHT = 2131821677;
    /**
     * The nineteen svg_m_ fields continue the svg_a_ sequence without a break. The static block
     * gives this one 2131821678, one past svg_a_U_TURN_RIGHT, and the rest, up to svg_m_U_TURN,
     * follow at 2131821679 through 2131821696. Unlike the svg_a_ group, they are blank finals, so
     * they are not inlined into callers.
     */
    public static final int svg_m_DESTINATION;
    public static final int svg_m_HALF_LEFT;
    public static final int svg_m_HALF_RIGHT;
    public static final int svg_m_KEEP_LEFT;
    public static final int svg_m_KEEP_RIGHT;
    public static final int svg_m_LEFT;
    public static final int svg_m_RIGHT;
    public static final int svg_m_R_HALF_LEFT;
    public static final int svg_m_R_HALF_RIGHT;
    public static final int svg_m_R_LEFT;
    public static final int svg_m_R_RIGHT;
    public static final int svg_m_R_SHARP_LEFT;
    public static final int svg_m_R_SHARP_RIGHT;
    public static final int svg_m_R_STRAIGHT;
    public static final int svg_m_R_U_TURN;
    public static final int svg_m_SHARP_LEFT;
    public static final int svg_m_SHARP_RIGHT;
    public static final int svg_m_STRAIGHT;
    public static final int svg_m_U_TURN;
    public static final int today;
    public static final int tomorrow;
    /**
     * Inline at 2131821708, directly after the static-block values of today (2131821706) and
     * tomorrow (2131821707).
     */
    public static final int tons = 2131821708;
    public static final int trip_point_end = 2131821719;
    public static final int trip_point_start = 2131821720;
    public static final int user_entered_parking_location_level;
    public static final int user_entered_parking_location_spot;
    public static final int user_point_tags;
    public static final int warning_freq_disabled_custom_null;
    public static final int warning_freq_disabled_null;
    public static final int waypoints_gps_error;
    public static final int wifi_disconnect_prompt_message;
    public static final int wifi_disconnect_prompt_title;
    /**
     * The last field and the highest value, 2131821849. As a blank final, it must be set in the
     * static block or compilation fails.
     */
    public static final int yesterday;

    static {
        // Assigns each blank final once, using only integer literals and touching no other class,
        // so initialization depends on no outside state. Leaving a field out, or assigning one
        // twice, is a compile error, because every blank static final must be definitely assigned
        // exactly once here. The assignments follow declaration order, but any order would give
        // the same values, since no assignment reads another field.
        _no_gps_debug_unit = 2131820546;
        android_version_on_previous_app_launch = 2131820622;
        auth_token_set = 2131820638;
        authorize_error_msg_1 = 2131820639;
        bluetooth_devices = 2131820676;
        bluetooth_notification_name = 2131820677;
        cached_try_or_buy_prompt = 2131820693;
        copy = 2131820791;
        decimal_separator = 2131820815;
        delete = 2131820823;
        details = 2131820830;
        display_floating_point_value = 2131820837;
        edit = 2131820856;
        error_network_connection = 2131820874;
        error_opening_settings = 2131820875;
        error_reading_route_info = 2131820876;
        eula_error = 2131820878;
        fake_msisdn = 2131820905;
        firebase_token = 2131820919;
        floating_icon_position = 2131820923;
        gcm_id = 2131820933;
        gcm_senders = 2131820934;
        gps_not_fixed = 2131820945;
        hours_short = 2131820955;
        important_notification_name = 2131820961;
        info_roaming_gprs = 2131820965;
        initial_map_location = 2131820967;
        internal_error = 2131820973;
        kilometres_short = 2131820990;
        km_per_h_short = 2131820991;
        live_route_snap_hendicap = 2131821009;
        location_tracking_off = 2131821013;
        logs_categories_to_send = 2131821021;
        logs_ids_to_send = 2131821022;
        main_notification_name = 2131821026;
        making_connection_error = 2131821027;
        map_levels_ranges = 2131821035;
        metres_short = 2131821068;
        minutes_short = 2131821069;
        mode_3d_disabled = 2131821072;
        mode_3d_enabled = 2131821073;
        navigate = 2131821104;
        next_waypoint_label = 2131821122;
        no_alternatives_found_but_should = 2131821131;
        online_notification_name = 2131821168;
        please_wait = 2131821256;
        pln = 2131821259;
        pref_app_variant = 2131821289;
        pref_ask_for_gps_message = 2131821290;
        pref_ask_for_gps_message_rationale = 2131821291;
        pref_email_screen_body = 2131821294;
        pref_email_screen_title = 2131821295;
        pref_message_update_info = 2131821297;
        pref_new_coordinate_input_method = 2131821298;
        pref_nick_screen_body = 2131821299;
        pref_nick_screen_title = 2131821300;
        pref_oauth_play_token = 2131821301;
        pref_registration_email = 2131821305;
        pref_registration_email_source = 2131821306;
        pref_roaming_gprs = 2131821307;
        pref_salesmanago_referrer = 2131821315;
        pref_servers_list = 2131821316;
        pref_sound_auto_volume = 2131821322;
        pref_sound_auto_volume_threshold = 2131821323;
        pref_sound_code_name = 2131821324;
        pref_splash_filename = 2131821327;
        pref_sso_token = 2131821328;
        pref_stored_email = 2131821329;
        pref_trip_public_avoid_lines = 2131821330;
        pref_trip_public_prefer_lines = 2131821331;
        pref_trip_typs_list = 2131821333;
        pref_update_checked_version = 2131821334;
        pref_update_info = 2131821335;
        pref_user_agreed_for_gps_date = 2131821336;
        pref_voice_messages_frequency = 2131821337;
        pto_get_off = 2131821346;
        pto_get_on = 2131821347;
        registration_id_stored = 2131821417;
        remote_service_error = 2131821451;
        rename = 2131821454;
        roaming_protector = 2131821471;
        route_waypoints_validation_neighbour_duplication = 2131821491;
        section_control_gateways = 2131821514;
        sharing_point_token = 2131821598;
        shown_tutorials_list = 2131821613;
        silent_notification_name = 2131821615;
        ssl_error = 2131821648;
        supported_locales = 2131821663;
        svg_m_DESTINATION = 2131821678;
        svg_m_HALF_LEFT = 2131821679;
        svg_m_HALF_RIGHT = 2131821680;
        svg_m_KEEP_LEFT = 2131821681;
        svg_m_KEEP_RIGHT = 2131821682;
        svg_m_LEFT = 2131821683;
        svg_m_RIGHT = 2131821684;
        svg_m_R_HALF_LEFT = 2131821685;
        svg_m_R_HALF_RIGHT = 2131821686;
        svg_m_R_LEFT = 2131821687;
        svg_m_R_RIGHT = 2131821688;
        svg_m_R_SHARP_LEFT = 2131821689;
        svg_m_R_SHARP_RIGHT = 2131821690;
        svg_m_R_STRAIGHT = 2131821691;
        svg_m_R_U_TURN = 2131821692;
        svg_m_SHARP_LEFT = 2131821693;
        svg_m_SHARP_RIGHT = 2131821694;
        svg_m_STRAIGHT = 2131821695;
        svg_m_U_TURN = 2131821696;
        today = 2131821706;
        tomorrow = 2131821707;
        // These two consecutive values, 2131821750 and 2131821751, follow trip_point_start's
        // 2131821720. The values 2131821721 to 2131821749 are held by no field in this class.
        user_entered_parking_location_level = 2131821750;
        user_entered_parking_location_spot = 2131821751;
        user_point_tags = 2131821756;
        warning_freq_disabled_custom_null = 2131821795;
        warning_freq_disabled_null = 2131821796;
        waypoints_gps_error = 2131821813;
        wifi_disconnect_prompt_message = 2131821830;
        wifi_disconnect_prompt_title = 2131821831;
        // The last assignment, which completes class initialization. After it, every field keeps
        // its value for the rest of the run, since a final field cannot be reassigned.
        yesterday = 2131821849;
    }
}
