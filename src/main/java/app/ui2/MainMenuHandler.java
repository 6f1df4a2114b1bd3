/*
 * Turns slider menu actions into navigation from the held activity: starting settings, help,
 * voices, statistics and message screens, opening the store page, or a stats screen for the app
 * variant. Actions not listed in the switch do nothing. Each case ends the call, whether it uses
 * return or break, because no code follows the switch.
 */
package app.ui2;

import app.dialog.RateAppDialog;
import android.content.Intent;

import com.welrira.ui.activity.menus.HelpMenuActivity;
import com.welrira.ui.activity.menus.ServerMessagesActivity;
import com.welrira.ui.activity.menus.TwitterTrafficActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;
import com.welrira.ui.activity.menus.settings.VoicesMenuActivity;
import com.welrira.ui.activity.menus.settings.preference.SettingsPreferenceActivity;

import app.analytics.firebase.FirebaseEvent;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsScreen;
import app.core.service.AbstractCoreService;
import app.core.service.NavigationController;
import app.core.service.ServiceFacade;
import app.core.service.SyncManager;
import app.listing.BaseActivity;
import app.model2.RouteTypeList;
import app.preferences.AppPreference;
import app.stats.ui.StatsNavigator;
import app.core.brand.Variant;

import kotlin.jvm.internal.Intrinsics;


public final class MainMenuHandler implements SliderMenuAction.Executor {

    public final BaseActivity activity;

    /**
     * A null activity fails at construction through the Kotlin null-check, not later on first use.
     */
    public MainMenuHandler(BaseActivity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
        this.activity = activity;
    }

    @Override
    public void executeAction(SliderMenuAction menuItem) {
        // A null item is ignored rather than treated as an error.
        if (menuItem == null) {
            return;
        }
        BaseActivity activity = this.activity;
        switch (menuItem) {
            case MAIN_MENU_MY_ACCOUNT:
                activity.startActivity(new Intent(activity, SettingsAccountActivity.class));
                return;
            case MAIN_MENU_BUY_SERVICES:
                // The services screen starts and the store entry is reported.
                SettingsAccountServicesActivity.start(activity, 1, AnalyticsScreen.MENU, AnalyticsAction.SHOP);
                activity.trackEvent(FirebaseEvent.Companion.storeEntryEvent());
                break;
            case MAIN_MENU_TRAFFIC_INFO:
                TwitterTrafficActivity.launch(activity);
                break;
            case MAIN_MENU_HELP:
            case MAIN_MENU_ABOUT:
                activity.startActivity(new Intent(activity, HelpMenuActivity.class));
                return;
            case MAIN_MENU_MANAGE_VOICES:
                VoicesMenuActivity.Companion.start(activity);
                return;
            case MAIN_MENU_SETTINGS:
                // Settings open only when both the core service and its navigation controller
                // exist; otherwise this action does nothing.
                AbstractCoreService coreService = activity.getContextService();
                NavigationController navigationController = coreService != null ? coreService.getNavigationController() : null;
                if (navigationController != null) {
                    SyncManager syncManager = navigationController.dataStore;
                    ServiceFacade dataStore = syncManager.remoteDataManager;
                    RouteTypeList routeTypes = dataStore.getItem();
                    // The settings screen needs the route type list; when it is null the call ends
                    // with a NullPointerException.
                    if (routeTypes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    SettingsPreferenceActivity.start(activity, routeTypes, dataStore.getPlace());
                }

                break;
            case MAIN_MENU_STATISTICS:
                // The stats screen title comes from the menu item's own title resource.
                StatsNavigator.startStats(activity, activity.getString(menuItem.titleResId));
                return;
            case MAIN_MENU_VARIANT_STATS_LINK:
            case MAIN_MENU_VARIANT_STATS_LINK_CASHBACK:
            case MAIN_MENU_VARIANT_STATS_AS:
            case MAIN_MENU_VARIANT_STATS_PZU:
                // All four variant-stats items share one path. The screen opens only when the app
                // has a variant key that Variant.fromKey recognizes; the 0 and the variant key are
                // passed to the stats intent.
                int titleId = menuItem.titleResId;
                if (activity.getAppVariant() != null) {
                    Variant variant = Variant.fromKey(activity.getAppVariant());
                    if (variant != null) {
                        activity.startActivity(StatsNavigator.createIntent(activity, activity.getString(titleId), 0, variant.key));
                    }
                }
                break;
            case MAIN_MENU_RATE_APP:
                RateAppDialog.openStorePage(activity);
                // After opening the store page, ASK_FOR_APP_RATE is stored as false in the variant
                // store.
                activity.getVariantStore().putBoolean(AppPreference.ASK_FOR_APP_RATE, false);
                return;
            case MAIN_MENU_SERVER_MESSAGES:
                activity.startActivity(new Intent(activity, ServerMessagesActivity.class));
                break;
        }
    }
}
