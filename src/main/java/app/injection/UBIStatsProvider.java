/*
 * Injector contract for UBIStatsActivity; its nested factory builds one injector per activity
 * passed in.
 */
package app.injection;

import com.welrira.ui.activity.menus.stats.UBIStatsActivity;

public interface UBIStatsProvider extends dagger.android.AndroidInjector<UBIStatsActivity> {
    interface UBIStatsProviderSlot extends dagger.android.AndroidInjector.Factory<UBIStatsActivity> {}
}
