package app.ui2;

import com.welrira.WelriRa.R;

/**
 * The entries of the slider menu, each with the title it shows (also the title of the screen it
 * opens) and an optional icon. An Executor carries out the chosen entry.
 */
public enum SliderMenuAction {
    MAIN_MENU_MY_ACCOUNT(R.string.my_account),
    MAIN_MENU_STATISTICS(R.string.stats),
    MAIN_MENU_VARIANT_STATS_LINK(R.string.variant_stats_link),
    MAIN_MENU_VARIANT_STATS_LINK_CASHBACK(R.string.variant_stats_link_cashback),
    MAIN_MENU_VARIANT_STATS_AS(R.string.variant_stats_as),
    MAIN_MENU_VARIANT_STATS_PZU(R.string.variant_stats_pzu),
    MAIN_MENU_BUY_SERVICES(R.string.buy_services),
    MAIN_MENU_MANAGE_VOICES(R.string.settings_menu_sound_voices_settings),
    MAIN_MENU_SERVER_MESSAGES(R.string.message_menu_title),
    MAIN_MENU_TRAFFIC_INFO(R.string.settings_menu_traffic_info),
    MAIN_MENU_SETTINGS(R.string.settings),
    MAIN_MENU_HELP(R.string.help),
    MAIN_MENU_ABOUT(R.string.about_app),
    MAIN_MENU_RATE_APP(R.string.rate_app);

    public final int titleResId;
    /**
     * Null: the entry shows no icon.
     */
    public final Integer iconResId;

    SliderMenuAction(int titleResId) {
        this.titleResId = titleResId;
        this.iconResId = null;
    }

    /**
     * Carries out the entry the user chose in the slider menu.
     */
    public interface Executor {

        void executeAction(SliderMenuAction action);
    }
}
