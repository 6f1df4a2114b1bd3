/*
 * Base list adapter for trip rows. ArrayAdapter inflates or reuses each row, and a RowHolder
 * stored in the view's tag caches its header, distance and two chart views. Subclasses fill these
 * through the three bind methods. Each row shows one chart per graph entry, up to two, and hides
 * any chart without an entry.
 */
package app.stats.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.StatsGraphDataParcelable;
import com.welrira.ui.activity.menus.stats.UBITripStatsParcel;
import com.welrira.view.PieChartView;

public abstract class TripStatsBaseAdapter extends ArrayAdapter<UBITripStatsParcel> {
    public final Context context;
    public final UbiStatsFragment fragment;

    public TripStatsBaseAdapter(Context context, UBITripStatsParcel[] trips, UbiStatsFragment fragment, int layoutRes) {
        // R.id.trip_header is the text view ArrayAdapter fills with the item's toString before
        // bindHeader overwrites it.
        super(context, layoutRes, R.id.trip_header, trips);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = super.getView(position, convertView, parent);
        RowHolder holder = (RowHolder) result.getTag();

        // A reused row already carries its holder, so the view lookups run only once per inflated
        // row.
        if (holder == null) {
            holder = new RowHolder(result);
            result.setTag(holder);
        }

        UBITripStatsParcel trips = getItem(position);
        bindHeader(holder.header, trips);
        bindDistance(holder.distance, trips);
        final StatsGraphDataParcelable[] statsGraph = trips.statsGraph;

        for (int i = 0; i < holder.charts.length; i++) {
            // With one graph entry the second chart is hidden, and entries past the second are
            // ignored. Because charts are hidden here, bindChart must make them visible again in
            // reused rows.
            if (statsGraph.length > i) {
                bindChart(i, holder.charts[i], statsGraph[i]);
            } else {
                holder.charts[i].setVisibility(View.GONE);
            }
        }

        return result;
    }

    public abstract void bindChart(int i, PieChartView chartView, StatsGraphDataParcelable stats);

    public abstract void bindHeader(TextView view, UBITripStatsParcel trips);

    public abstract void bindDistance(TextView view, UBITripStatsParcel trips);

    public class RowHolder {
        public final TextView header;
        public final TextView distance;
        public final PieChartView[] charts = new PieChartView[2];

        public RowHolder(View convertView) {
            header = (TextView) convertView.findViewById(R.id.trip_header);
            distance = (TextView) convertView.findViewById(R.id.current_distance);
            charts[0] = (PieChartView) convertView.findViewById(R.id.chart1);
            charts[1] = (PieChartView) convertView.findViewById(R.id.chart2);
        }
    }
}
