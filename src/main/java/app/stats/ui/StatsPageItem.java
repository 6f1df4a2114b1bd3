/*
 * Pairs a list adapter with a stats timestamp; its position is ListView.INVALID_POSITION, so no
 * starting row is suggested.
 */
package app.stats.ui;

import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Date;

public class StatsPageItem extends ListAdapterItem {
    public final Date timestamp;

    public StatsPageItem(ListAdapter adapter, Date timestamp) {
        super(adapter, ListView.INVALID_POSITION);
        this.timestamp = timestamp;
    }
}
