/*
 * Fills each trip row from the base adapter with the trip's date, its distance and its pie charts
 * colored by the fragment's variant.
 */
package app.stats.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.StatsGraphDataParcelable;
import com.welrira.ui.activity.menus.stats.UBITripStatsParcel;
import com.welrira.view.PieChartView;

import app.util.FormatUtils;

public class TripStatsAdapter extends TripStatsBaseAdapter {
    public TripStatsAdapter(Context context, UBITripStatsParcel[] trips, UbiStatsFragment fragment) {
        super(context, trips, fragment, R.layout.ubi_trips_row);
    }

    @Override
    public void bindChart(int i, PieChartView chartView, StatsGraphDataParcelable stats) {
        // Visibility is restored because the base adapter may have hidden this chart in a reused
        // row.
        chartView.setVisibility(View.VISIBLE);
        chartView.setOuterText(stats.name);
        // Needs the fragment's variant to be set; the color is the theme's secondary color.
        chartView.setForegroundColor(context.getResources().getColor(fragment.variant.theme.secondaryColor));
        chartView.setValue(stats.normalizedValue);
        // The listener is null when the description is blank, which also clears a listener left
        // over from a reused row.
        chartView.setOnClickListener(fragment.makeInfoClickListener(stats.name, stats.description));
    }

    @Override
    public void bindHeader(TextView view, UBITripStatsParcel trips) {
        view.setText(trips.date);
    }

    @Override
    public void bindDistance(TextView view, UBITripStatsParcel trips) {
        // The total distance is divided by 1000 before formatting, e.g. 2500 becomes 2.5, with a
        // threshold of 1.0.
        view.setText(FormatUtils.formatDistanceWithThreshold(trips.totalDistance / 1000.0, context.getResources(), 1.0f));
    }
}
