/*
 * A popup menu item that also carries the stats activity and a service id, alongside the base
 * item's look.
 */
package app.stats.ui;

import com.welrira.ui.activity.menus.stats.StatsActivity;

import app.ui3.PopupMenuItem;

public class StatsRequest extends PopupMenuItem {
    public final StatsActivity activity;
    public final String serviceId;

    public StatsRequest(StatsActivity statsActivity, int background, int icon, String label, int textColor,
                        String serviceId) {
        super(background, icon, label, textColor);
        this.activity = statsActivity;
        this.serviceId = serviceId;
    }
}
