/*
 * Gives each logo a drawable and the two string resources for disabling it and confirming that;
 * LINK4 serves all three LINK4 variants.
 */
package app.core.brand;

import com.welrira.WelriRa.R;

public enum VariantLogo {

    LINK4(R.drawable.variant_logo_link_cb, R.string.variant_logo_disable_link, R.string.variant_logo_confirm_disabling_link),
    AUTO_SWIAT(R.drawable.variant_logo_as, R.string.variant_logo_disable_as, R.string.variant_logo_confirm_disabling_as),
    /**
     * PZU passes 0 as its drawable, a value Android never assigns to a resource.
     */
    PZU(0, R.string.variant_logo_disable_pzu, R.string.variant_logo_confirm_disabling_pzu);

    public final int logoDrawable;
    public final int disableLabel;
    public final int confirmLabel;

    VariantLogo(int logoDrawable, int disableLabel, int confirmLabel) {
        this.logoDrawable = logoDrawable;
        this.disableLabel = disableLabel;
        this.confirmLabel = confirmLabel;
    }
}
