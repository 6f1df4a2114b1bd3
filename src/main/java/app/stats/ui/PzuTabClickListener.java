/*
 * Switches the stats activity's pager to a fixed tab index on click, jumping there without the
 * smooth scroll.
 */
package app.stats.ui;

import android.view.View;

import com.welrira.ui.activity.menus.stats.PzuStatsActivity;

public class PzuTabClickListener implements View.OnClickListener {
    public final PzuStatsActivity activity;
    /**
     * The pager position to select; it is not checked against the page count.
     */
    public final int tabIndex;

    public PzuTabClickListener(PzuStatsActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        activity.statsPager.setCurrentItem(tabIndex, false);
    }
}
