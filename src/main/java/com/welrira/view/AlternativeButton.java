/*
 * Renders one route alternative as a clickable panel inflated from the alternative_route layout,
 * with a title and four info text views. bind stores the summary, route type list and listener,
 * looks up the summary's RouteType and fills the views in one of two arrangements. Kind 3 shows
 * start time, subtitle, lines and an optional price; any other kind shows a title, a distance and
 * a subtitle. Tapping the panel reports ClickTarget.BUTTON with the route token to the listener.
 * AlternativesOverlay binds these buttons and calls setPanelBackground to mark the selected one.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteSummary;

import app.util.FormatUtils;
import app.ui3.AlternativeActionListener;
import app.model2.HashWrapper;
import app.model2.RouteType;
import app.model2.RouteTypeList;


public class AlternativeButton extends LinearLayout {

	public final Resources resources;
	public RouteSummary summary;
	public AlternativeActionListener listener;
	public RouteTypeList routeData;
	public TextView title;
	public TextView info1;
	public TextView info2;
	public TextView info3;
	public TextView info4;

	public AlternativeButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.setClickable(true);
		this.resources = context.getResources();

		// Inflating with attachToRoot true makes the layout's views children of this one, so the
		// findViewById calls below can find them.
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alternative_route, this, true);

		this.title = (TextView) this.findViewById(R.id.title);
		this.info1 = (TextView) this.findViewById(R.id.info1);
		this.info2 = (TextView) this.findViewById(R.id.info2);
		this.info3 = (TextView) this.findViewById(R.id.info3);
		this.info4 = (TextView) this.findViewById(R.id.info4);
	}

	public void bind(RouteSummary routeSummary, RouteTypeList routeData, final HashWrapper token, final AlternativeActionListener listener) {
		this.summary = routeSummary;
		this.routeData = routeData;
		this.listener = listener;

		// The summary's kind must resolve to a RouteType here, since its kind field is read
		// directly.
		RouteType route = this.routeData.findById(this.summary.kind);
		int kind = route.kind;

		this.show();
		if (kind == 3) {
			this.info1.setText(this.getDurationText(this.summary));
			this.info2.setText(this.getSubtitle(this.summary));
			this.info3.setText(this.resources.getString(R.string.lines) + ": " + this.summary.label);

			// The price is null when the summary has no cost, and info4 is then hidden.
			String price = AlternativesOverlay.formatPrice(this.summary, this.resources);

			this.setViewsVisibility(View.VISIBLE, this.info1, this.info2, this.info3);
			this.setViewsVisibility(View.GONE, this.title);
			if (price != null) {
				this.info4.setText(price);
				this.setViewsVisibility(View.VISIBLE, this.info4);
			} else {
				this.setViewsVisibility(View.GONE, this.info4);
			}
		} else {
			// A firstPointName, when present, is used as the title in place of the route type's
			// name.
			String summaryType = this.summary.firstPointName;
			this.title.setText(summaryType != null ? summaryType : this.getLabel(route));
			String sum = this.summary.lastPointName;
			// The second part of a "a|b" name holds the distance text
			this.info1.setText(sum != null ? FormatUtils.split(sum, '|')[1].trim() : FormatUtils
					.formatDistance(this.summary.length, this.resources));
			this.info2.setText(this.getSubtitle(this.summary));

			this.setViewsVisibility(View.VISIBLE, this.title, this.info1, this.info2);
			this.setViewsVisibility(View.GONE, this.info3, this.info4);
		}
		// The handler reads this.listener at click time, so a later bind's listener is used, while
		// token is fixed by each bind call.
		this.setOnClickListener(view -> {
            this.listener.onAction(AlternativesOverlay.ClickTarget.BUTTON, token);
        });
	}

	/**
	 * With lastPointName "12 min|3.4 km" this returns "12 min" and info1 shows "3.4 km"; without a
	 * name, summary.timestamp is formatted as a duration.
	 */
	public final String getSubtitle(final RouteSummary summary) {
		return summary.lastPointName != null ? FormatUtils.split(summary.lastPointName, '|')[0]
				.trim() : FormatUtils.formatDuration(summary.timestamp, this.resources);
	}

	public final String getLabel(final RouteType route) {
		return route.name;
	}

	public void hide() {
		this.setVisibility(View.GONE);
	}

	public void show() {
		this.setVisibility(View.VISIBLE);
	}

	public RouteSummary getRouteSummary() {
		return this.summary;
	}

	/**
	 * Picks one of four backgrounds: the marked panel when selected, the selector otherwise, each
	 * in its night variant when nightVision is true.
	 */
	public void setPanelBackground(final boolean selected, final boolean nightVision) {
		this.setBackgroundResource(selected ? (nightVision ? R.drawable.alternatives_upper_panel_marked_night
				: R.drawable.alternatives_upper_panel_marked)
				: (nightVision ? R.drawable.alternatives_upper_panel_selector_night
						: R.drawable.alternatives_upper_panel_selector));
	}

	public final void setViewsVisibility(int visibility, View... views) {
		for (View view : views)
			view.setVisibility(visibility);
	}

	/**
	 * Formats summary.startMillis with FormatUtils.formatTime; only kind 3 routes show it, in
	 * info1.
	 */
	public final String getDurationText(final RouteSummary summary) {
		return FormatUtils.formatTime(summary.startMillis);
	}
}
