/*
 * Fills each row of the partner trip list with a themed pie chart, a date header and a distance,
 * by overriding the three bind hooks of TripStatsBaseAdapter. The colour bands come from the
 * mappings passed in by the fragment. The theme colour and the info-click factory are read from
 * the owning UbiStatsFragment, so every row follows that fragment's variant.
 */
package app.stats.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.ColorMappingParcelable;
import com.welrira.ui.activity.menus.stats.StatsGraphDataParcelable;
import com.welrira.ui.activity.menus.stats.UBITripStatsParcel;
import com.welrira.view.PieChartView;

import app.util.FormatUtils;

import java.util.ArrayList;

import android.support.v4.content.ContextCompat;

public class PartnerTripsAdapter extends TripStatsBaseAdapter {

	public final ArrayList<ColorMappingParcelable> colorMappings;

	public PartnerTripsAdapter(Context context, UBITripStatsParcel[] items, UbiStatsFragment fragment, ArrayList<ColorMappingParcelable> colorMappings) {
		super(context, items, fragment, R.layout.pzu_ubi_trips_row);
		this.colorMappings = colorMappings;
	}

	@Override
	public void bindChart(int index, PieChartView chart, StatsGraphDataParcelable parcelable) {
		chart.setVisibility(View.VISIBLE);
		chart.setOuterText(parcelable.name);
		chart.setForegroundColor(ContextCompat.getColor(getContext(), fragment.variant.theme.primaryColor));
		// Level colours and level lower bounds are both derived from the same mappings list passed
		// to the constructor.
		chart.setForegroundLevelsColors(ColorMappingParcelable.getColors(colorMappings));
		chart.setForegroundLevelsLowerBounds(ColorMappingParcelable.getLowerBounds(colorMappings));
		chart.setValue(parcelable.normalizedValue);
		chart.setPercentageEnabled(true);
		chart.setOuterTextColor(ContextCompat.getColor(getContext(), fragment.variant.theme.primaryColor));

		// A tap on the chart uses the fragment's info listener, built from this graph's name and
		// description.
		chart.setOnClickListener(fragment.makeInfoClickListener(parcelable.name, parcelable.description));
	}

	@Override
	public void bindHeader(TextView header, UBITripStatsParcel item) {
		header.setText(item.date);
	}

	@Override
	public void bindDistance(TextView distance, UBITripStatsParcel item) {
		// totalDistance is divided by 1000 as a double before formatting with threshold argument
		// 1, e.g. 2500 becomes 2.5.
		distance.setText(FormatUtils.formatDistanceWithThreshold(((double)item.totalDistance / 1000), context.getResources(), 1));
		distance.setTextColor(ContextCompat.getColor(getContext(), fragment.variant.theme.primaryColor));
	}
}
