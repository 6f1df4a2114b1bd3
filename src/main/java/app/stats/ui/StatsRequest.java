package app.stats.ui;

import com.welrira.ui.activity.menus.stats.StatsActivity;

import app.ui3.MenuItem2;

/**
 * A stats menu entry that also carries its service id and host activity.
 */
public class StatsRequest extends MenuItem2 {
    public final StatsActivity activity;
    public final String serviceId;

    public StatsRequest(StatsActivity statsActivity, int type, int id, String label, int icon,
                        String serviceId) {
        super(type, id, label, icon);
        this.activity = statsActivity;
        this.serviceId = serviceId;
    }
}
