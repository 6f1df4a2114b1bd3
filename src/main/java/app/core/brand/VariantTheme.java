/*
 * Groups the color, string and drawable resource ids that style a variant; each Variant names one
 * theme, and DEFAULT is shared by LINK4 and AUTO_SWIAT.
 */
package app.core.brand;

import com.welrira.WelriRa.R;

public enum VariantTheme {

    /**
     * All three themes use the same label and expandable background; DEFAULT and PZU also share
     * the selector color and logo.
     */
    DEFAULT(R.color.navi_default, R.color.navi_auxiliary, R.string.rewards,
            R.color.default_vairant_selector, R.drawable.navi_button_background_rounded,
            R.drawable.variant_logo_link_cb, R.drawable.rounded_expandable_background),

    PZU(R.color.pzu_primary, R.color.pzu_secondary, R.string.rewards,
            R.color.default_vairant_selector, R.drawable.pzu_button_background,
            R.drawable.variant_logo_link_cb, R.drawable.rounded_expandable_background),

    LINK4_CASHBACK(R.color.link_primary, R.color.link_secondary, R.string.rewards,
            R.color.vairant_link_color_selector, R.drawable.link_cb_button_background,
            R.drawable.variant_small_logo_link_cb, R.drawable.rounded_expandable_background);

    public final int primaryColor;
    public final int secondaryColor;
    public final int label;
    public final int selectorColor;
    public final int buttonBackground;
    public final int logoDrawable;
    public final int expandableBackground;

    /**
     * All seven parameters are plain ints, so swapping two in an entry still compiles and only
     * shows up as wrong styling at run time.
     */
    VariantTheme(int primaryColor, int secondaryColor, int label,
                 int selectorColor, int buttonBackground, int logoDrawable, int expandableBackground) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.label = label;
        this.selectorColor = selectorColor;
        this.buttonBackground = buttonBackground;
        this.logoDrawable = logoDrawable;
        this.expandableBackground = expandableBackground;
    }
}
