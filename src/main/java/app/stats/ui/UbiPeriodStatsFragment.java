/*
 * Builds a period statistics screen from a page parcel: an expandable rewards box, a data-update
 * date, a summary score chart, up to three detail charts with a text list, distance rows, a
 * percentile rank and a conditions panel. onCreate unpacks the page, a title string resource and a
 * distance-label flag from the arguments. onCreateView then walks the page section by section and
 * hides most sections' containers when their data is null or empty. Theme colours and logos are
 * applied only when the inherited variant is non-null. The conditions panel also reads and
 * rewrites a stored preference, so a dismissed panel stays hidden only while its conditions remain
 * fulfilled.
 */
package app.stats.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.RewardsTableParcelable;
import com.welrira.ui.activity.menus.stats.SimpleRowParcelable;
import com.welrira.ui.activity.menus.stats.StatsGraphDataParcelable;
import com.welrira.ui.activity.menus.stats.StatsGraphsParcelable;
import com.welrira.ui.activity.menus.stats.UBIConditionsParcelable;
import com.welrira.ui.activity.menus.stats.UBIPeriodStatsPageParcelable;
import com.welrira.view.CircularProgressView;
import com.welrira.view.ExpandableLayout;
import com.welrira.view.LinearProgressView;
import com.welrira.view.PieChartView;

import app.util.FormatUtils;
import app.util.IconTitleItem;
import app.util.ListItem;
import app.util.SimpleRowItem;
import app.ui3.ItemTypeAdapter;
import app.ui3.ProgressView;
import app.model2.InfoText;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.support.v4.content.ContextCompat;

public class UbiPeriodStatsFragment extends UbiStatsFragment {
    public UBIPeriodStatsPageParcelable periodPage;
    public int titleRes;
    public boolean showDistanceLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String resource used as the label of the current-period distance row; getInt yields 0
        // when the key is missing.
        titleRes = getArguments().getInt("arg.ubi.title");
        periodPage = getArguments().getParcelable("arg.ubi.page");
        // When true, the current distance row uses VALUE_ONLY instead of VALUE.
        showDistanceLabel = getArguments().getBoolean("arg.ubi.distance.label");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View res = inflater.inflate(R.layout.stats_with_reward_fragment, null);

        RewardsTableParcelable rewardsTable = periodPage.rewardsTable;
        ExpandableLayout rewardBox = (ExpandableLayout) res.findViewById(R.id.reward_box);

        // With no rewards table the whole reward box is hidden and none of its lists are built.
        if (rewardsTable == null) {
            rewardBox.setVisibility(View.GONE);
        } else {
            // set the color for rewards view
            if (variant != null) {
                // The theme colour is resolved once and used only for the rewards hint text; the
                // box background comes from a separate theme drawable.
                int color = ContextCompat.getColor(getContext(), variant.theme.primaryColor);
                rewardBox.setBackgroundResource(variant.theme.expandableBackground);
                ((TextView) rewardBox.findViewById(R.id.rewards_hint)).setTextColor(color);
            }
            // set the adapters for rewards view
            List<ListItem> visibleItems = new ArrayList<ListItem>();
            // The visible list starts with a logo and title row only when a variant is set,
            // followed by an optional bold header row and an optional value-styled footer row.
            if (variant != null) {
                visibleItems.add(new IconTitleItem(variant.theme.label, variant.theme.logoDrawable));
            }

            if(rewardsTable.header != null) {
                visibleItems.add(new SimpleRowItem(rewardsTable.header, ListItem.ItemType.BOLD, variant));
            }
            if (rewardsTable.footer != null) {
                visibleItems.add(new SimpleRowItem(rewardsTable.footer, ListItem.ItemType.VALUE, variant));
            }
            ArrayAdapter<ListItem> visibleAdapter = new ItemTypeAdapter(getActivity(), visibleItems);

            // Each table row becomes a plain SimpleRowItem in the list later bound to the
            // hiddenList id.
            List<ListItem> collapsibleItems = new ArrayList<>();
            SimpleRowParcelable[] rows = rewardsTable.rows;
            for (int i = 0; i < rows.length; i++) {
                collapsibleItems.add(new SimpleRowItem(rows[i]));
            }

            ArrayAdapter<ListItem> collapsibleAdapter = new ItemTypeAdapter(getActivity(), collapsibleItems);
            // A note counts only when FormatUtils.isNotBlank accepts it; it then fills the
            // disclaimer and also makes the expand indicator show.
            boolean isDisclamer = FormatUtils.isNotBlank(rewardsTable.note);
            // set a note text if needed.
            if (isDisclamer) {
                ((TextView) rewardBox.findViewById(R.id.disclaimer)).setText(rewardsTable.note);
                rewardBox.findViewById(R.id.disclaimer_container).setVisibility(View.VISIBLE);
            } else {
                rewardBox.findViewById(R.id.disclaimer_container).setVisibility(View.GONE);
            }

            rewardBox.setListAdapterById(R.id.hiddenList, collapsibleAdapter);
            rewardBox.setListAdapterById(R.id.visibleList, visibleAdapter);
            // The indicator shows only when there is something to reveal: at least one hidden row
            // or a disclaimer. Zero rows plus a blank note hide it.
            rewardBox.setIndicatorVisibility(!collapsibleAdapter.isEmpty() || isDisclamer);
            ((TextView) rewardBox.findViewById(R.id.rewards_hint)).setText(rewardsTable.title);
        }


        // periodStart is taken as epoch milliseconds by Date and shown as the data update date, in
        // 24-hour or 12-hour style following the device setting.
        Date startDate = new Date(periodPage.periodStart);
        TextView dataUpdateDate = (TextView) res.findViewById(R.id.data_update_date);
        dataUpdateDate.setText(String.format(getActivity().getString(R.string.data_update_date), FormatUtils.formatDateTimeShort(startDate, DateFormat.is24HourFormat(getActivity()))));

        StatsGraphDataParcelable summary = periodPage.summary;
        // Without a summary the score container is hidden; otherwise the large chart shows the
        // summary name and normalized value, and its text opens info built from the name and
        // noValueMessage.
        if(summary == null) {
            res.findViewById(R.id.score_container).setVisibility(View.GONE);
        } else {
            PieChartView scoreChart = (PieChartView) res.findViewById(R.id.score_chart);
            if (variant != null) scoreChart.setForegroundColorResource(variant.theme.primaryColor);
            scoreChart.setInnerText(summary.name);
            scoreChart.setValue(summary.normalizedValue);
            scoreChart.setClickableText(makeInfoClickListener(summary.name, summary.noValueMessage));
        }

        // setup bottom charts
        StatsGraphDataParcelable score = periodPage.summary;
        // The details list below also reads the summary, through score, so it can be headed by the
        // summary entry.
        StatsGraphsParcelable graphs = periodPage.graphs;
        // Zero graphs hide the whole details area, including the info list.
        if(graphs.getGraphCount() == 0) {
            res.findViewById(R.id.main_details_container).setVisibility(View.GONE);
        } else {
            LinearLayout detailsContainer = (LinearLayout) res.findViewById(R.id.details_container);
            // The weight sum equals the graph count, e.g. 2 for two graphs, matching the number of
            // charts kept after the unused slots are removed below.
            detailsContainer.setWeightSum(graphs.getGraphCount());
            // Chart views are looked up by graph index in these three slots.
            int[] chartIds = { R.id.chart1, R.id.chart2, R.id.chart3 };

            // The details list starts with the summary's name and description when a summary
            // exists, then gets one entry per graph in graph order.
            List<InfoText> details = new ArrayList<>();
            if (score != null) {
                details.add(new InfoText(score.name, score.description));
            }
            for(int i = 0; i < graphs.getGraphCount(); i++) {
                PieChartView smallChart = (PieChartView) res.findViewById(chartIds[i]);
                StatsGraphDataParcelable graphData = graphs.getGraph(i);
                smallChart.setOuterText(graphData.name);
                if (variant != null) smallChart.setForegroundColorResource(variant.theme.secondaryColor);
                smallChart.setValue(graphData.normalizedValue);
                // The chart's click info uses noValueMessage, while the details list entry added
                // next uses description.
                smallChart.setClickableText(makeInfoClickListener(graphData.name, graphData.noValueMessage));
                details.add(new InfoText(graphData.name, graphData.description));
            }

            // Slots from the graph count up to three are removed from the container, e.g. one
            // graph removes chart2 and chart3.
            for(int c = graphs.getGraphCount(); c < chartIds.length; c++) {
                View unusedChart = res.findViewById(chartIds[c]);
                detailsContainer.removeView(unusedChart);
            }

            DetailAdapter detailsAdapter = new DetailAdapter(getActivity(), details);
            ListView detailsList = (ListView) res.findViewById(R.id.details_list);
            detailsList.setAdapter(detailsAdapter);
        }

        // setup distances
        Long distanceTraveled = periodPage.periodEnd;
        // periodEnd feeds the current-title distance row and tripCount the total-distance row;
        // each is divided by 1000 as a double before formatting.
        Long totalDistance = periodPage.tripCount;
        String currentTitle = getActivity().getString(titleRes);
        ViewGroup distancesContainer = (ViewGroup) res.findViewById(R.id.distance_container);

        // The container is hidden only when both values are null; if either exists the
        // two-distance layout is inflated into it and only rows for non-null values are added.
        if (totalDistance == null && distanceTraveled == null) {
            // hide this view if both distances are null.
            distancesContainer.setVisibility(View.GONE);
        } else {
            View.inflate(getActivity(), R.layout.both_distances_layout, distancesContainer);
            List<ListItem> items = new ArrayList<ListItem>();
            SimpleRowItem item;
            if (distanceTraveled != null) {
                // For example, a value of 5300 is shown as 5.3 under the title string from the
                // arguments; the row receives the variant.
                item = new SimpleRowItem(
                        new SimpleRowParcelable(new InfoText(currentTitle, FormatUtils.formatDistanceWithThreshold(((double) distanceTraveled / 1000), getResources(), 1)
                        )),
                        (showDistanceLabel ? ListItem.ItemType.VALUE_ONLY : ListItem.ItemType.VALUE),
                        variant);
                items.add(item);
            }

            if (totalDistance != null) {
                // The total row always uses BOLD style and, unlike the current row, is built with
                // a null variant.
                item = new SimpleRowItem(
                        new SimpleRowParcelable(new InfoText(getActivity().getString(R.string.total_distance), FormatUtils.formatDistanceWithThreshold(((double) totalDistance / 1000), getResources(), 1)
                        )),
                        ListItem.ItemType.BOLD, null);
                items.add(item);
            }

            ItemTypeAdapter distancesAdapter = new ItemTypeAdapter(getActivity(), items);
            ((ListView) distancesContainer.findViewById(R.id.distances_list)).setAdapter(distancesAdapter);
        }

        // setup rank text
        Float progress = periodPage.progress;
        // With no progress the rank container is hidden; otherwise the fraction is scaled and
        // truncated to a whole percent, e.g. 0.734 gives "73" in the better-than text.
        if(progress == null) {
            res.findViewById(R.id.rank_container).setVisibility(View.GONE);
        } else {
            TextView rankText = (TextView) res.findViewById(R.id.rank_value);
            rankText.setText(String.format(getActivity().getString(R.string.better_than_percent), Integer.toString((int) (progress * 100))));
        }

        // setup challenges
        UBIConditionsParcelable conditions = periodPage.conditions;
        BasePreferences<PrefKey> prefs = new DefaultPreferences(getActivity());
        // Starts from the stored dismissed flag; the result decides, together with conditions,
        // whether the panel shows.
        boolean shouldHideConditionsView = prefs.getBoolean(PrefKey.UBI_CONDITIONS_CLOSED);

        // The hide flag survives only if the conditions are also fulfilled, and the result is
        // written back, so unfulfilled conditions clear an earlier dismissal and show the panel
        // again.
        if (conditions != null) {
            shouldHideConditionsView &= UBIConditionsParcelable.isFulfilled(conditions);
            prefs.putBoolean(PrefKey.UBI_CONDITIONS_CLOSED, shouldHideConditionsView);
        }

		// Hidden when there are no conditions, or when a dismissal is still stored and the
		// conditions are fulfilled.
		if (null == conditions || shouldHideConditionsView) {
            res.findViewById(R.id.conditions_container).setVisibility(View.GONE);
        } else {
            // Fulfilled conditions show the met header, themed when a variant exists, with a
            // ConditionsToggleListener on the dismiss button, and hide the normal header and
            // divider; otherwise only the normal header shows.
            if (UBIConditionsParcelable.isFulfilled(conditions)) {
                View conditionMetHeader = res.findViewById(R.id.condition_met_header);
                conditionMetHeader.setVisibility(View.VISIBLE);
                ConditionsToggleListener l = new ConditionsToggleListener(this, res);
                res.findViewById(R.id.conditions_dismiss).setOnClickListener(l);
                if (variant != null) conditionMetHeader.setBackgroundColor(ContextCompat.getColor(getContext(), variant.theme.primaryColor));

                res.findViewById(R.id.condition_header).setVisibility(View.GONE);
                res.findViewById(R.id.conditions_divider).setVisibility(View.GONE);
            } else {
                res.findViewById(R.id.condition_met_header).setVisibility(View.GONE);
                res.findViewById(R.id.condition_header).setVisibility(View.VISIBLE);
            }

            // days
            TextView promotionDays = (TextView) res.findViewById(R.id.condition_days);
            // The days template gets requiredCount and periodDays divided by 1000 as its two
            // arguments, and the result is rendered as HTML.
            promotionDays.setText(
                    FormatUtils.fromHtml(String.format(getResources().getString(R.string.days_condition_template),
                            conditions.requiredCount,
                            (conditions.periodDays / 1000))));

            TextView daysHintLabel = (TextView) res.findViewById(R.id.condition_days_hint);
            // Days left is required minus achieved; zero or less hides the hint, e.g. 10 required
            // and 7 achieved shows the plural text for 3.
            int leftDays = conditions.requiredCount - conditions.achievedCount;
            if(leftDays <= 0) {
                daysHintLabel.setVisibility(View.GONE);
            } else {
                daysHintLabel.setText(FormatUtils.fromHtml(getResources().getQuantityString(R.plurals.numbers_of_days_left, leftDays, leftDays)));
            }

            ProgressView daysProgress = (CircularProgressView) res.findViewById(R.id.circular_condition);
            // The circular view takes the raw counts as maximum and progress, e.g. max 10 and
            // progress 7.
            daysProgress.setMaxValue(conditions.requiredCount);
            daysProgress.setProgress(conditions.achievedCount);
            if (variant != null) daysProgress.setProgressColor(variant.theme.primaryColor);

            // distance
            LinearProgressView distProgress = (LinearProgressView) res.findViewById(R.id.linear_condition);
            // Distances are divided by 1000 and cast to int for the linear bar, e.g. 15500
            // required gives a max of 15.
            distProgress.setMaxValue((int) (conditions.requiredDistance / 1000L));
            distProgress.setProgress((int) (conditions.achievedDistance / 1000L));
            if (variant != null) distProgress.setProgressColor(variant.theme.primaryColor);

            // leftDist is a long taken from the raw values; the hint hides when leftDist / 1000 is
            // 0 or less, so 900 remaining hides it, while 2500 remaining shows 2.
            long leftDist = conditions.requiredDistance - conditions.achievedDistance;
            TextView promotionKm = ((TextView) res.findViewById(R.id.condition_distance));
            promotionKm.setText(
                    FormatUtils.fromHtml(String.format(getString(R.string.condition_distance_template), conditions.requiredDistance / 1000L)));

            TextView distanceHintLabel = (TextView) res.findViewById(R.id.condition_distance_hint);
            if((leftDist / 1000L) <= 0) {
                distanceHintLabel.setVisibility(View.GONE);
            } else {
                distanceHintLabel.setText(FormatUtils.fromHtml(String.format(getString(R.string.distance_left), leftDist / 1000L)));
            }
        }

        return res;
    }

    /**
     * Details list adapter: each row shows an InfoText's mainText as its title and additionalText
     * as its summary.
     */
    public class DetailAdapter extends ArrayAdapter<InfoText> {
			public DetailAdapter(Context context, List<InfoText> objects) {
				super(context, R.layout.simple_listview_row_layout, objects);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Only new rows are inflated; recycled rows are reused, and both texts are
				// overwritten each time.
				if(convertView == null) {
					convertView = View.inflate(getContext(), R.layout.simple_row_layout, null);
				}
				InfoText item = getItem(position);

				TextView title = (TextView) convertView.findViewById(com.facebook.R.id.title);
				title.setText(item.mainText);
				TextView summary = (TextView) convertView.findViewById(R.id.summary);
				summary.setText(item.additionalText);
				return convertView;
			}

			@Override
			public boolean isEnabled(int position) {
				return false;
			}
		}
}
