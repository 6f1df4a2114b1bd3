/*
 * Maps layout names to int identifiers between 2131558401 and 2131558832. Every field is a
 * compile-time constant except navi_toast, which is blank and assigned in the static block. That
 * makes navi_toast the only field read from this class at run time and the only one unusable as a
 * switch case label.
 */
package app.resources;

public final class LayoutIds
{
  public static final int abc_action_bar_title_item = 2131558401;
  public static final int abc_action_bar_up_container = 2131558402;
  public static final int abc_action_menu_item_layout = 2131558403;
  public static final int abc_action_menu_layout = 2131558404;
  public static final int abc_action_mode_bar = 2131558405;
  public static final int abc_action_mode_close_item_material = 2131558406;
  public static final int abc_activity_chooser_view = 2131558407;
  public static final int abc_activity_chooser_view_list_item = 2131558408;
  public static final int abc_alert_dialog_button_bar_material = 2131558409;
  /**
   * The run that starts at 2131558401 ends here at 2131558410; the next field,
   * abc_dialog_title_material, is 2131558413, so two values are skipped.
   */
  public static final int abc_alert_dialog_material = 2131558410;
  public static final int abc_dialog_title_material = 2131558413;
  public static final int abc_expanded_menu_layout = 2131558414;
  public static final int abc_list_menu_item_checkbox = 2131558415;
  public static final int abc_list_menu_item_icon = 2131558416;
  public static final int abc_list_menu_item_layout = 2131558417;
  public static final int abc_list_menu_item_radio = 2131558418;
  public static final int abc_popup_menu_header_item_layout = 2131558419;
  public static final int abc_popup_menu_item_layout = 2131558420;
  public static final int abc_screen_content_include = 2131558421;
  public static final int abc_screen_simple = 2131558422;
  public static final int abc_screen_simple_overlay_action_mode = 2131558423;
  public static final int abc_screen_toolbar = 2131558424;
  public static final int abc_search_dropdown_item_icons_2line = 2131558425;
  public static final int abc_search_view = 2131558426;
  public static final int abc_select_dialog_material = 2131558427;
  /**
   * Listed among the abc_ and notification_ names, but its value of 2131558650 is below
   * notification_action's 2131558661 and far above abc_select_dialog_material's 2131558427.
   */
  public static final int navi_toast;
  public static final int notification_action = 2131558661;
  public static final int notification_action_tombstone = 2131558662;
  public static final int notification_media_action = 2131558663;
  /**
   * 2131558664 is followed by 2131558666; no field in this class holds 2131558665.
   */
  public static final int notification_media_cancel_action = 2131558664;
  public static final int notification_template_big_media = 2131558666;
  public static final int notification_template_big_media_custom = 2131558667;
  public static final int notification_template_big_media_narrow = 2131558668;
  public static final int notification_template_big_media_narrow_custom = 2131558669;
  public static final int notification_template_custom_big = 2131558670;
  public static final int notification_template_icon_group = 2131558671;
  public static final int notification_template_lines_media = 2131558672;
  public static final int notification_template_media = 2131558673;
  public static final int notification_template_media_custom = 2131558674;
  public static final int notification_template_part_chronometer = 2131558675;
  public static final int notification_template_part_time = 2131558676;
  public static final int select_dialog_item_material = 2131558787;
  public static final int select_dialog_multichoice_material = 2131558788;
  public static final int select_dialog_singlechoice_material = 2131558789;
  public static final int support_simple_spinner_dropdown_item = 2131558832;

  /**
   * Gives navi_toast its single assignment when the class initializes; the first read of that
   * field from another class triggers this initialization.
   */
  static
  {
    navi_toast = 2131558650;
  }
}
