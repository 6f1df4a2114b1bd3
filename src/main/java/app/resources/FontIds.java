/*
 * Maps font names to int identifiers that run without gaps from 2131296256 to 2131296268; app_font
 * has the lowest value and is the only blank final, assigned in the static block, while the twelve
 * others are compile-time constants.
 */
package app.resources;

public final class FontIds
{
  public static final int app_font;
  public static final int mali_bold = 2131296257;
  public static final int mali_bold_italic = 2131296258;
  public static final int mali_italic = 2131296259;
  public static final int mali_medium = 2131296260;
  public static final int mali_medium_italic = 2131296261;
  public static final int mali_regular = 2131296262;
  public static final int roboto_bold = 2131296263;
  public static final int roboto_bold_italic = 2131296264;
  public static final int roboto_italic = 2131296265;
  public static final int roboto_medium = 2131296266;
  public static final int roboto_medium_italic = 2131296267;
  public static final int roboto_regular = 2131296268;

  static
  {
    app_font = 2131296256;
  }
}
