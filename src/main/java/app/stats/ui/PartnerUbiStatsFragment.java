/*
 * Shows a summary stats page with two pie charts, two totals, a three-slot colour legend and an
 * optional help icon. onCreate must run first, because it unpacks the page, the colour mappings
 * and the optional help page from the fragment arguments into the fields that onCreateView reads.
 * The same colour mappings feed both the chart level colours and the legend. The fragment itself
 * is the click listener for the help icon, which is wired only when a help page was supplied.
 */
package app.stats.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.ColorMappingParcelable;
import com.welrira.ui.activity.menus.stats.PzuHelpActivity;
import com.welrira.ui.activity.menus.stats.PzuUBIHelpPageParcelable;
import com.welrira.ui.activity.menus.stats.PzuUbiStatsPageParcelable;
import com.welrira.ui.activity.menus.stats.StatsGraphDataParcelable;
import com.welrira.view.PieChartView;

import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PartnerUbiStatsFragment extends UbiStatsFragment implements View.OnClickListener {
	public static final Logger LOG = LoggerFactory.getLogger(PartnerUbiStatsFragment.class);

	public PzuUbiStatsPageParcelable statsPage;
	public ArrayList<ColorMappingParcelable> colorMappings;
	public PzuUBIHelpPageParcelable helpPage;

	@Override
	public void onClick(View v) {
		// Only the help icon id is handled; clicks from any other view are ignored.
		if(v.getId() == R.id.pzuHelpIcon) {
			PzuHelpActivity.launchContactView(getActivity(), helpPage, colorMappings, getString(R.string.pzu_info_activity_title));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statsPage = getArguments().getParcelable("arg.ubi.page");
		colorMappings = getArguments().getParcelableArrayList("arg.ubi.color.mapping");
		// The help page is optional; when its key is absent helpPage stays null, and onCreateView
		// then leaves the help icon without a listener.
		if (getArguments().containsKey("arg.ubi.help.page")) {
			helpPage = getArguments().getParcelable("arg.ubi.help.page");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View res = inflater.inflate(R.layout.pzu_ubi_stats, null);
		PieChartView[] charts = { (PieChartView) res.findViewById(R.id.chart1), (PieChartView) res.findViewById(R.id.chart2) };

		// The layout holds exactly two chart views; if the page carries any other number of
		// graphs, no chart is bound and only a log line is written.
		if(charts.length != statsPage.getGraphs().getGraphCount()) {
			LOG.info("StatsGraphData number don't match charts number!");
		} else {
			for(int i = 0; i < charts.length; i++) {
				StatsGraphDataParcelable graphData = statsPage.getGraphs().getGraph(i);
				PieChartView chart = charts[i];
				chart.setVisibility(View.VISIBLE);
				chart.setOuterText(graphData.name);
				chart.setForegroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), variant.theme.primaryColor));
				chart.setForegroundLevelsColors(ColorMappingParcelable.getColors(colorMappings));
				chart.setForegroundLevelsLowerBounds(ColorMappingParcelable.getLowerBounds(colorMappings));
				chart.setOuterTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), variant.theme.primaryColor));
				chart.setValue(graphData.normalizedValue);
				chart.setPercentageEnabled(true);

				chart.setOnClickListener(makeInfoClickListener(graphData.name, graphData.description));
			}
		}

		TextView totalDistance = (TextView) res.findViewById(R.id.total_distance_value);
		// The value in totalTrips is divided by 1000 as a double and shown through the distance
		// formatter, e.g. 12000 becomes 12.0.
		totalDistance.setText(FormatUtils.formatDistanceWithThreshold(((double) statsPage.totalTrips.longValue() / 1000), getContext().getResources(), 1));

		TextView totalTime = (TextView) res.findViewById(R.id.total_time_value);
		// totalPoints is divided by 1000 in long arithmetic before duration formatting, so the
		// remainder is dropped, e.g. 65999 becomes 65.
		totalTime.setText(FormatUtils.formatDuration(statsPage.totalPoints.longValue() / 1000, getContext().getResources()));

		View[] colors = {
				res.findViewById(R.id.legend_color_1),
				res.findViewById(R.id.legend_color_2),
				res.findViewById(R.id.legend_color_3)
		};
		TextView[] labels = {
				(TextView) res.findViewById(R.id.legend_label_1),
				(TextView) res.findViewById(R.id.legend_label_2),
				(TextView) res.findViewById(R.id.legend_label_3)
		};
		// The copy is sorted, not colorMappings itself, so the list shared with the charts keeps
		// its order.
		List<ColorMappingParcelable> tempColorMappings = new ArrayList<>(colorMappings);
		Collections.sort(tempColorMappings, new ColorMappingComparator());
		// Each of the three legend slots takes the sorted entry at the same index; a null entry
		// hides both its swatch and its label.
		for(int i = 0; i < colors.length; i++) {
			ColorMappingParcelable legendEntry = tempColorMappings.get(i);
			if (legendEntry != null) {
				colors[i].setVisibility(View.VISIBLE);
				colors[i].setBackgroundColor(legendEntry.color);

				labels[i].setVisibility(View.VISIBLE);
				labels[i].setText(legendEntry.colorName);
			} else {
				colors[i].setVisibility(View.GONE);
				labels[i].setVisibility(View.GONE);
			}
		}

		// Without a help page the icon gets no listener, so taps on it do nothing.
		if (helpPage != null) {
			res.findViewById(R.id.pzuHelpIcon).setOnClickListener(this);
		}

		return res;
	}
}
