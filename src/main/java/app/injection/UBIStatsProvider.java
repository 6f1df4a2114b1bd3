package app.injection;

import com.welrira.ui.activity.menus.stats.UBIStatsActivity;

/**
 * Both declarations take UBIStatsActivity; keep the two type arguments equal.
 */
public interface UBIStatsProvider extends p.b.a<UBIStatsActivity> {
    interface UBIStatsProviderSlot extends p.b.a.a_2<UBIStatsActivity> {}
}
