/*
 * Maps drawable names to int identifiers, held as static final fields of a final class that has no
 * methods and no instance fields. Most fields carry their value in the declaration, which makes
 * them compile-time constants that javac copies into every class that reads them. The fourteen
 * fields listed without a value are blank finals assigned once in the static block, so readers
 * fetch them from this class at run time, which triggers its initialization. No two fields here
 * share a value, and every value lies between 2131230726 and 2131231401, below every value in the
 * other five id classes.
 */
package app.resources;

/**
 * Declared final so no subclass can add fields that hide these ids; it holds only static fields,
 * so it never needs an instance.
 */
public final class DrawableIds
{
  /**
   * Values from here to 2131230765 rise by exactly one per line; for example,
   * abc_action_bar_item_background_material is 2131230726 + 1. Code must still use the names,
   * because the sequence breaks at the next gap.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  public static final int abc_action_bar_item_background_material = 2131230727;
  public static final int abc_btn_borderless_material = 2131230728;
  public static final int abc_btn_check_material = 2131230729;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  public static final int abc_btn_colored_material = 2131230732;
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  public static final int abc_btn_radio_material = 2131230734;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  public static final int abc_cab_background_internal_bg = 2131230739;
  public static final int abc_cab_background_top_material = 2131230740;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  public static final int abc_control_background_material = 2131230742;
  public static final int abc_dialog_material_background = 2131230743;
  public static final int abc_edit_text_material = 2131230744;
  public static final int abc_ic_ab_back_material = 2131230745;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
  public static final int abc_ic_clear_material = 2131230747;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
  public static final int abc_ic_go_search_api_material = 2131230749;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
  public static final int abc_ic_menu_overflow_material = 2131230752;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
  public static final int abc_ic_search_api_material = 2131230756;
  public static final int abc_ic_star_black_16dp = 2131230757;
  public static final int abc_ic_star_black_36dp = 2131230758;
  public static final int abc_ic_star_black_48dp = 2131230759;
  public static final int abc_ic_star_half_black_16dp = 2131230760;
  public static final int abc_ic_star_half_black_36dp = 2131230761;
  public static final int abc_ic_star_half_black_48dp = 2131230762;
  public static final int abc_ic_voice_search_api_material = 2131230763;
  public static final int abc_item_background_holo_dark = 2131230764;
  public static final int abc_item_background_holo_light = 2131230765;
  /**
   * Skips 2131230766: the previous field is 2131230765, so nothing in this class maps to that
   * number, and an id computed as its neighbour plus one would be wrong here.
   */
  public static final int abc_list_divider_mtrl_alpha = 2131230767;
  public static final int abc_list_focused_holo = 2131230768;
  public static final int abc_list_longpressed_holo = 2131230769;
  public static final int abc_list_pressed_holo_dark = 2131230770;
  public static final int abc_list_pressed_holo_light = 2131230771;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
  public static final int abc_list_selector_background_transition_holo_light = 2131230773;
  public static final int abc_list_selector_disabled_holo_dark = 2131230774;
  public static final int abc_list_selector_disabled_holo_light = 2131230775;
  public static final int abc_list_selector_holo_dark = 2131230776;
  public static final int abc_list_selector_holo_light = 2131230777;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
  public static final int abc_popup_background_mtrl_mult = 2131230779;
  public static final int abc_ratingbar_indicator_material = 2131230780;
  public static final int abc_ratingbar_material = 2131230781;
  public static final int abc_ratingbar_small_material = 2131230782;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
  public static final int abc_seekbar_thumb_material = 2131230788;
  public static final int abc_seekbar_tick_mark_material = 2131230789;
  public static final int abc_seekbar_track_material = 2131230790;
  public static final int abc_spinner_mtrl_am_alpha = 2131230791;
  public static final int abc_spinner_textfield_background_material = 2131230792;
  public static final int abc_switch_thumb_material = 2131230793;
  public static final int abc_switch_track_mtrl_alpha = 2131230794;
  public static final int abc_tab_indicator_material = 2131230795;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
  public static final int abc_text_cursor_material = 2131230797;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
  public static final int abc_textfield_default_mtrl_alpha = 2131230805;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
  public static final int abc_textfield_search_material = 2131230808;
  public static final int abc_vector_test = 2131230809;
  /**
   * Blank final: without an initializer this is not a constant variable. It cannot appear as a
   * case label in a switch, and code in other classes reads the current value from this class
   * rather than a copy fixed at compile time. It must be assigned exactly once in the static
   * block, or compilation fails.
   */
  public static final int address;
  /**
   * The four corner entries are blank finals like address; their values in the static block follow
   * declaration order, running consecutively from 2131230893 for bottom_left to 2131230896 for
   * top_right.
   */
  public static final int chmurka_bottom_left;
  public static final int chmurka_bottom_right;
  public static final int chmurka_top_left;
  public static final int chmurka_top_right;
  public static final int city;
  /**
   * Holds 2131230909; RawIds also has a field named clouds, with 2131755008, so only the class
   * prefix tells the two apart.
   */
  public static final int clouds = 2131230909;
  /**
   * This field and the next eighteen run without gaps, from 2131230939 to 2131230957.
   */
  public static final int common_full_open_on_phone = 2131230939;
  public static final int common_google_signin_btn_icon_dark = 2131230940;
  public static final int common_google_signin_btn_icon_dark_focused = 2131230941;
  public static final int common_google_signin_btn_icon_dark_normal = 2131230942;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230943;
  public static final int common_google_signin_btn_icon_disabled = 2131230944;
  public static final int common_google_signin_btn_icon_light = 2131230945;
  public static final int common_google_signin_btn_icon_light_focused = 2131230946;
  public static final int common_google_signin_btn_icon_light_normal = 2131230947;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230948;
  public static final int common_google_signin_btn_text_dark = 2131230949;
  public static final int common_google_signin_btn_text_dark_focused = 2131230950;
  public static final int common_google_signin_btn_text_dark_normal = 2131230951;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230952;
  public static final int common_google_signin_btn_text_disabled = 2131230953;
  public static final int common_google_signin_btn_text_light = 2131230954;
  public static final int common_google_signin_btn_text_light_focused = 2131230955;
  public static final int common_google_signin_btn_text_light_normal = 2131230956;
  public static final int common_google_signin_btn_text_light_normal_background = 2131230957;
  public static final int coordinates;
  public static final int favorite;
  public static final int get_in = 2131231005;
  public static final int get_out = 2131231006;
  public static final int googleg_disabled_color_18 = 2131231007;
  public static final int googleg_standard_color_18 = 2131231008;
  public static final int horizon_day = 2131231013;
  public static final int horizon_night = 2131231014;
  public static final int hourglass = 2131231015;
  /**
   * Blank, and set to 2131231037 in the static block, which places it between hourglass
   * (2131231015) and live_haze (2131231043) in value as well as in position.
   */
  public static final int last_used;
  public static final int live_haze = 2131231043;
  public static final int location_pointer_bike = 2131231046;
  public static final int location_pointer_bus = 2131231047;
  public static final int location_pointer_walk = 2131231048;
  /**
   * These five blank fields get values well above the constants that follow them (place gets
   * 2131231301, against 2131231240 for navi_toast_rounded_background), so declaration order does
   * not follow numeric order.
   */
  public static final int place;
  public static final int received;
  public static final int shield_1;
  public static final int shield_2;
  public static final int shield_3;
  /**
   * From here the notification entries are out of numeric order: 2131231240, 2131231262,
   * 2131231266, 2131231268, then back down to 2131231255. Code that needs sorted ids must sort
   * them itself and cannot rely on the order declared here.
   */
  public static final int navi_toast_rounded_background = 2131231240;
  public static final int notification_icon_background = 2131231262;
  public static final int notification_tile_bg = 2131231266;
  public static final int notify_panel_notification_icon_bg = 2131231268;
  public static final int notification_bg = 2131231255;
  public static final int notification_bg_low = 2131231256;
  public static final int notification_bg_low_normal = 2131231257;
  public static final int notification_bg_low_pressed = 2131231258;
  public static final int notification_bg_normal = 2131231259;
  public static final int notification_bg_normal_pressed = 2131231260;
  public static final int notification_template_icon_bg = 2131231264;
  public static final int notification_template_icon_low_bg = 2131231265;
  /**
   * Holds 2131231254, the lowest value in the notification group, although it is declared last.
   */
  public static final int notification_action_background = 2131231254;
  public static final int ring_blue = 2131231374;
  public static final int ring_green = 2131231375;
  public static final int ring_red = 2131231376;

  /**
   * Runs once, when the class is first initialized and before any blank final above can be read
   * from outside. Each of the fourteen blank finals is assigned here exactly once, and the order
   * of assignments does not matter because none depends on another.
   */
  static
  {
    address = 2131230812;
    chmurka_bottom_left = 2131230893;
    chmurka_bottom_right = 2131230894;
    chmurka_top_left = 2131230895;
    chmurka_top_right = 2131230896;
    city = 2131230903;
    coordinates = 2131230968;
    favorite = 2131230995;
    last_used = 2131231037;
    place = 2131231301;
    received = 2131231357;
    // The three shield values are consecutive, 2131231399 to 2131231401, and are the largest in
    // this class.
    shield_1 = 2131231399;
    shield_2 = 2131231400;
    shield_3 = 2131231401;
  }
}
