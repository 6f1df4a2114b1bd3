/*
 * Maps view and option names to int identifiers between 2131361822 and 2131363126, declared in
 * strictly rising value order with none repeated. Every field except text is a compile-time
 * constant that javac copies into each class that reads it, so a changed value here does not reach
 * already compiled callers until they are recompiled. text is a blank final assigned in the static
 * block, which keeps its value out of callers' compiled code and bars it from switch case labels.
 */
package app.resources;

public final class ViewIds
{
  /**
   * Values rise with every line through the class, but with gaps; for example, action_text is
   * 2131361839 and actions is 2131361841, so offsets between neighbours are not fixed.
   */
  public static final int action0 = 2131361822;
  public static final int action_bar = 2131361823;
  public static final int action_bar_activity_content = 2131361824;
  public static final int action_bar_container = 2131361825;
  public static final int action_bar_root = 2131361826;
  public static final int action_bar_spinner = 2131361827;
  public static final int action_bar_subtitle = 2131361828;
  public static final int action_bar_title = 2131361829;
  public static final int action_container = 2131361830;
  public static final int action_context_bar = 2131361831;
  public static final int action_divider = 2131361832;
  public static final int action_image = 2131361833;
  public static final int action_menu_divider = 2131361834;
  public static final int action_menu_presenter = 2131361835;
  public static final int action_mode_bar = 2131361836;
  public static final int action_mode_bar_stub = 2131361837;
  public static final int action_mode_close_button = 2131361838;
  public static final int action_text = 2131361839;
  public static final int actions = 2131361841;
  public static final int activity_chooser_view_content = 2131361845;
  public static final int add = 2131361846;
  public static final int adjust_height = 2131361856;
  public static final int adjust_width = 2131361857;
  /**
   * alertTitle (2131361859) is followed by always (2131361874), a gap of fifteen values with no
   * field, so the span of values says nothing about how many fields exist.
   */
  public static final int alertTitle = 2131361859;
  public static final int always = 2131361874;
  public static final int async = 2131361892;
  public static final int auto = 2131361893;
  public static final int beginning = 2131361906;
  public static final int blocking = 2131361910;
  public static final int bottom = 2131361912;
  public static final int buttonPanel = 2131361924;
  public static final int cancel_action = 2131361941;
  public static final int checkbox = 2131361986;
  public static final int chronometer = 2131361991;
  public static final int collapseActionView = 2131362015;
  public static final int contentPanel = 2131362056;
  public static final int custom = 2131362073;
  public static final int customPanel = 2131362075;
  public static final int custom_toast_container = 2131362077;
  public static final int dark = 2131362078;
  public static final int decor_content_parent = 2131362088;
  public static final int default_activity_button = 2131362089;
  public static final int disableHome = 2131362118;
  public static final int edit_query = 2131362142;
  public static final int end = 2131362159;
  public static final int end_padder = 2131362160;
  public static final int expand_activities_button = 2131362172;
  public static final int expanded_menu = 2131362176;
  public static final int forever = 2131362200;
  public static final int home = 2131362245;
  public static final int homeAsUp = 2131362246;
  public static final int icon = 2131362251;
  public static final int icon_group = 2131362260;
  public static final int icon_only = 2131362263;
  public static final int ifRoom = 2131362277;
  public static final int image = 2131362278;
  public static final int info = 2131362282;
  public static final int italic = 2131362297;
  public static final int left = 2131362318;
  public static final int light = 2131362339;
  /**
   * line1 (2131362341) and line3 (2131362343) differ by two, and no field here holds 2131362342.
   */
  public static final int line1 = 2131362341;
  public static final int line3 = 2131362343;
  public static final int listMode = 2131362351;
  public static final int list_item = 2131362353;
  public static final int media_actions = 2131362426;
  public static final int middle = 2131362445;
  public static final int multiply = 2131362456;
  public static final int never = 2131362471;
  public static final int none = 2131362499;
  public static final int normal = 2131362500;
  public static final int notification_background = 2131362504;
  public static final int notification_main_column = 2131362505;
  public static final int notification_main_column_container = 2131362506;
  /**
   * Values jump from 2131362535 here to 2131362678 at progress_circular, a gap of 143.
   */
  public static final int parentPanel = 2131362535;
  public static final int progress_circular = 2131362678;
  public static final int progress_horizontal = 2131362679;
  public static final int radio = 2131362691;
  public static final int right = 2131362727;
  public static final int right_icon = 2131362735;
  public static final int right_side = 2131362738;
  public static final int screen = 2131362774;
  public static final int scrollIndicatorDown = 2131362778;
  public static final int scrollIndicatorUp = 2131362779;
  public static final int scrollView = 2131362780;
  public static final int search_badge = 2131362785;
  public static final int search_bar = 2131362786;
  public static final int search_button = 2131362787;
  public static final int search_close_btn = 2131362788;
  public static final int search_edit_frame = 2131362789;
  public static final int search_go_btn = 2131362793;
  public static final int search_mag_icon = 2131362794;
  public static final int search_plate = 2131362796;
  public static final int search_src_text = 2131362803;
  public static final int search_voice_btn = 2131362805;
  public static final int select_dialog_listview = 2131362815;
  public static final int shortcut = 2131362857;
  public static final int showCustom = 2131362869;
  public static final int showHome = 2131362871;
  public static final int showTitle = 2131362873;
  public static final int spacer = 2131362899;
  public static final int split_action_bar = 2131362909;
  /**
   * The three src_ fields, together with standard and start, take the consecutive run 2131362912
   * to 2131362916.
   */
  public static final int src_atop = 2131362912;
  public static final int src_in = 2131362913;
  public static final int src_over = 2131362914;
  public static final int standard = 2131362915;
  public static final int start = 2131362916;
  public static final int status_bar_latest_event_content = 2131362921;
  public static final int submenuarrow = 2131362930;
  public static final int submit_area = 2131362931;
  public static final int tabMode = 2131362942;
  /**
   * The three tag_ fields are consecutive, 2131362946 to 2131362948, and text follows at
   * 2131362951 once the static block runs.
   */
  public static final int tag_transition_group = 2131362946;
  public static final int tag_unhandled_key_event_manager = 2131362947;
  public static final int tag_unhandled_key_listeners = 2131362948;
  /**
   * Unlike every other field here, this is a blank final: it is assigned 2131362951 in the static
   * block, one below text2, so text and text2 are adjacent in value even though only text2 is a
   * constant.
   */
  public static final int text;
  public static final int text2 = 2131362952;
  public static final int textSpacerNoButtons = 2131362953;
  public static final int time = 2131362980;
  public static final int title = 2131362983;
  public static final int title_template = 2131362993;
  public static final int top = 2131362997;
  public static final int topPanel = 2131362998;
  public static final int up = 2131363054;
  public static final int useLogo = 2131363058;
  public static final int wide = 2131363121;
  public static final int withText = 2131363124;
  /**
   * Holds 2131363126, the highest value in the class.
   */
  public static final int wrap_content = 2131363126;

  /**
   * Runs once at class initialization and is the only place text is assigned; any read of
   * ViewIds.text from another class goes through this initialization first.
   */
  static
  {
    text = 2131362951;
  }
}
