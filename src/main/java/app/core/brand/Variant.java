/*
 * Lists the branded variants and bundles each one's lookup key with its logo, stats menu action,
 * analytics ids, theme and tab resolver, so code holding a Variant reads all brand-specific
 * choices from its fields; fromKey turns a stored key back into a variant.
 */
package app.core.brand;

import app.ui2.SliderMenuAction;

public enum Variant {

    /**
     * Resolvers are shared singletons; only PZU uses TabIndexMapper, so only its uri tabs can map
     * to positions other than 0.
     */
    LINK4("link4", VariantLogo.LINK4, SliderMenuAction.MAIN_MENU_VARIANT_STATS_LINK, VariantAnalytics.LINK4, VariantTheme.DEFAULT, DefaultTabResolver.INSTANCE),
    AUTO_SWIAT("auto_swiat", VariantLogo.AUTO_SWIAT, SliderMenuAction.MAIN_MENU_VARIANT_STATS_AS, VariantAnalytics.AUTO_SWIAT, VariantTheme.DEFAULT, DefaultTabResolver.INSTANCE),
    LINK4_CASHBACK("link4_cashback", VariantLogo.LINK4, SliderMenuAction.MAIN_MENU_VARIANT_STATS_LINK_CASHBACK, VariantAnalytics.LINK4_CASHBACK, VariantTheme.LINK4_CASHBACK, DefaultTabResolver.INSTANCE),
    PZU("pzu_drive_ne", VariantLogo.PZU, SliderMenuAction.MAIN_MENU_VARIANT_STATS_PZU, VariantAnalytics.PZU, VariantTheme.PZU, TabIndexMapper.INSTANCE),
    /**
     * Differs from LINK4_CASHBACK only in its key and analytics entry; logo, menu action, theme
     * and resolver are the same.
     */
    LINK4_CASHBACK_TRIAL("link4_cashback_trial", VariantLogo.LINK4, SliderMenuAction.MAIN_MENU_VARIANT_STATS_LINK_CASHBACK, VariantAnalytics.LINK4_CASHBACK_TRIAL, VariantTheme.LINK4_CASHBACK, DefaultTabResolver.INSTANCE);

    public final String key;
    public final VariantLogo logo;
    public final SliderMenuAction statsEvent;
    public final VariantAnalytics analytics;
    public final VariantTheme theme;
    public final TabResolver tabResolver;

    Variant(String key, VariantLogo logo,
            SliderMenuAction statsEvent,
            VariantAnalytics analytics,
            VariantTheme theme,
            TabResolver tabResolver) {
        this.key = key;
        this.logo = logo;
        this.statsEvent = statsEvent;
        this.analytics = analytics;
        this.theme = theme;
        this.tabResolver = tabResolver;
    }

    public SliderMenuAction getStatsEvent() {
        return statsEvent;
    }

    /**
     * Linear scan in declaration order; a null or unknown key matches nothing and returns null, so
     * the result needs a null check.
     */
    public static Variant fromKey(String key) {
        for (Variant variant : Variant.values()) {
            if (variant.key.equals(key)) {
                return variant;
            }
        }

        return null;
    }
}
