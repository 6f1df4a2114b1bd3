/*
 * Maps names of integer entries to int identifiers, all between 2131427328 and 2131427402, with no
 * value used twice. Apart from the two abc_config fields, the first block holds blank finals that
 * the static block assigns, so they are read from this class at run time and cannot serve as
 * switch case labels. The five fields after the blank line and the two abc_config fields are
 * compile-time constants, copied into the code of any class that uses them.
 */
package app.resources;

public final class IntegerIds
{
  public static final int _no_gps_debug_period;
  /**
   * These two constants sit at 2131427329 and 2131427330, between _no_gps_debug_period
   * (2131427328) and app_run_counter (2131427332), so constant and blank fields interleave in
   * value.
   */
  public static final int abc_config_activityDefaultDur = 2131427329;
  public static final int abc_config_activityShortDur = 2131427330;
  public static final int app_run_counter;
  public static final int application_passed_distance;
  public static final int debug_search_results_limit;
  public static final int first_run_10p;
  public static final int gcm_version;
  public static final int last_log_lines;
  public static final int last_widget_location;
  public static final int myct_reminded_at;
  public static final int notified_message_id;
  public static final int on_app_created_last_version_code;
  public static final int original_screen_density_dpi;
  public static final int pref_app_last_version_code;
  public static final int pref_app_startup_count;
  public static final int pref_backlight_brightness_day;
  public static final int pref_backlight_brightness_night;
  public static final int pref_cb_hint_show_count;
  public static final int pref_fuel_consumption_hws;
  public static final int pref_fuel_consumption_max;
  public static final int pref_fuel_consumption_min;
  public static final int pref_hud_hint_show_count;
  public static final int pref_hud_orientation_index;
  public static final int pref_last_known_location;
  public static final int pref_last_long_ct_message;
  public static final int pref_legacy_data_restore_status;
  public static final int pref_long_ct_message_counter;
  public static final int pref_main_menu_last_tab;
  public static final int pref_map_cb_report_warning_menu_style;
  public static final int pref_map_entry_count;
  public static final int pref_map_zoom_auto_value;
  public static final int pref_map_zoom_explicit_value;
  public static final int pref_map_zoom_level;
  public static final int pref_my_saved_location;
  public static final int pref_ops_info_counter;
  public static final int pref_parking_payment_hint_show_count;
  public static final int pref_speed_limit_warning_level;
  public static final int pref_trip_public_mode;
  public static final int pref_twitter_traffic_city;
  public static final int pref_user_contrast;
  public static final int pref_voice_cost_prompt_counter;
  public static final int previos_prompt_shown;

  /**
   * These constants also interleave with the blank fields by value: brandlib (2131427335) and
   * cancel_button_image_alpha (2131427336) fall between application_passed_distance (2131427333)
   * and debug_search_results_limit (2131427339).
   */
  public static final int brandlib = 2131427335;
  public static final int cancel_button_image_alpha = 2131427336;
  public static final int epoch = 2131427344;
  public static final int google_play_services_version = 2131427348;
  /**
   * Holds 2131427402, the highest value in the class and six above previos_prompt_shown
   * (2131427396).
   */
  public static final int status_bar_notification_info_maxnum = 2131427402;

  /**
   * Assigns each blank final exactly once during class initialization. A blank field added above
   * without a line here fails compilation, and so do two lines for the same field.
   */
  static
  {
    _no_gps_debug_period = 2131427328;
    app_run_counter = 2131427332;
    application_passed_distance = 2131427333;
    debug_search_results_limit = 2131427339;
    first_run_10p = 2131427346;
    gcm_version = 2131427347;
    last_log_lines = 2131427352;
    last_widget_location = 2131427353;
    myct_reminded_at = 2131427360;
    notified_message_id = 2131427361;
    on_app_created_last_version_code = 2131427362;
    original_screen_density_dpi = 2131427363;
    pref_app_last_version_code = 2131427364;
    pref_app_startup_count = 2131427365;
    pref_backlight_brightness_day = 2131427366;
    pref_backlight_brightness_night = 2131427367;
    pref_cb_hint_show_count = 2131427368;
    pref_fuel_consumption_hws = 2131427369;
    pref_fuel_consumption_max = 2131427370;
    pref_fuel_consumption_min = 2131427371;
    pref_hud_hint_show_count = 2131427372;
    pref_hud_orientation_index = 2131427373;
    pref_last_known_location = 2131427374;
    pref_last_long_ct_message = 2131427375;
    pref_legacy_data_restore_status = 2131427376;
    pref_long_ct_message_counter = 2131427377;
    pref_main_menu_last_tab = 2131427378;
    pref_map_cb_report_warning_menu_style = 2131427379;
    pref_map_entry_count = 2131427380;
    pref_map_zoom_auto_value = 2131427381;
    pref_map_zoom_explicit_value = 2131427382;
    pref_map_zoom_level = 2131427383;
    pref_my_saved_location = 2131427384;
    pref_ops_info_counter = 2131427385;
    pref_parking_payment_hint_show_count = 2131427386;
    // Jumps from 2131427386 to 2131427390 and then skips 2131427391, so the pref_ fields are not
    // consecutive, and no id should be derived from a neighbour's by adding one.
    pref_speed_limit_warning_level = 2131427390;
    pref_trip_public_mode = 2131427392;
    pref_twitter_traffic_city = 2131427393;
    pref_user_contrast = 2131427394;
    pref_voice_cost_prompt_counter = 2131427395;
    previos_prompt_shown = 2131427396;
  }
}
