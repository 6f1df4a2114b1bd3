/*
 * Detail panel for the selected route alternative, showing its trip cost, fuel and label. bind
 * must run before showSelection: it stores the summary list that showSelection searches and the
 * listener that a tap on the panel notifies with ClickTarget.DESCRIPTION. showSelection finds the
 * summary whose key equals the token, makes the panel visible, applies day or night backgrounds,
 * shows the triangle under the matching slot and fills the three text views.
 */
package com.welrira.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteSummary;

import app.ui3.AlternativeActionListener;
import app.model2.HashWrapper;

import java.util.List;

@SuppressLint("DefaultLocale")
public class AlternativesDescription extends RelativeLayout {

	public List<RouteSummary> summaries;
	public AlternativeActionListener listener;
	public View backgroundContainer;
	public LinearLayout triangleContainer;
	public TextView price;
	public TextView fuel;
	public TextView points;
	public final Resources resources;

	public AlternativesDescription(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setClickable(true);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alternatives_description, this, true);
		
		this.resources = context.getResources();

		this.backgroundContainer = this.findViewById(R.id.desc_background_container);
		this.triangleContainer = (LinearLayout) this.findViewById(R.id.triangle_container);

		this.price = (TextView) this.findViewById(R.id.price);
		this.fuel = (TextView) this.findViewById(R.id.fuel);
		this.points = (TextView) this.findViewById(R.id.points);
	}

	/**
	 * INVISIBLE keeps the panel's space in the layout, unlike the GONE used by
	 * AlternativeButton.hide.
	 */
	public void hide() {
		this.setVisibility(View.INVISIBLE);
	}

	public void bind(final List<RouteSummary> summaries,
			final AlternativeActionListener listener) {
		this.summaries = summaries;
		this.listener = listener;
		this.setOnClickListener( (v) -> {
			this.listener.onAction(AlternativesOverlay.ClickTarget.DESCRIPTION, null);
		} );
	}

	/**
	 * routeToken must be non-null and equal the key of a bound summary, since route is read below
	 * without a null check.
	 */
	public void showSelection(HashWrapper routeToken, final int kind,
			final boolean nightVision) {
		RouteSummary route = null;
		for (RouteSummary summary : this.summaries) {
			if (routeToken.equals(summary.key)) {
				route = summary;
				break;
			}
		}

		this.setVisibility(View.VISIBLE);
		this.backgroundContainer
				.setBackgroundResource(nightVision ? R.color.map_panel_bg_night
						: R.color.map_panel_bg);

		if (this.triangleContainer != null) {
			// Only the triangle under the selected route is shown
			for (int i = 0; i < this.triangleContainer.getChildCount(); i++) {
				View child = this.triangleContainer.getChildAt(i);

				// Triangle i lines up with summary i: with three summaries, four triangles and the
				// token on summary 1, triangles 0 and 2 turn INVISIBLE, 1 turns VISIBLE and 3
				// turns GONE.
				if (i < this.summaries.size()) {
					child.setVisibility(routeToken
							.equals(this.summaries.get(i).key) ? View.VISIBLE
							: View.INVISIBLE);
				} else {
					child.setVisibility(View.GONE);
				}

				child.findViewById(R.id.triangle_back).setBackgroundResource(
						nightVision ? R.drawable.alternatives_triangle_night
								: R.drawable.alternatives_triangle);
			}
		}

		String priceStr = this.getPriceLabel(route);
		if (priceStr == null) {
			this.price.setVisibility(View.GONE);
		} else {
			this.price.setVisibility(View.VISIBLE);
			this.price.setText(this.getPriceLabel(route));
		}

		// A null fuel value is shown as 0, formatted "0.00".
		this.fuel.setText(this.resources.getString(R.string.fuel)
				+ ": "
				+ AlternativesOverlay.formatLiters(route.fuel != null ? route.fuel
						: 0) + " "
				+ this.resources.getString(R.string.overlay_desc_liters));

		this.points.setText("" + route.formatLabel(kind));
	}

	/**
	 * Joins the lower-cased trip_cost string and the formatted cost with ": "; returns null when
	 * formatPrice does, which hides the price view.
	 */
	public final String getPriceLabel(final RouteSummary route) {
		String formatPrice = AlternativesOverlay.formatPrice(route, this.resources);
		return formatPrice != null ? this.resources.getString(R.string.trip_cost)
				.toLowerCase() + ": " + formatPrice
				: null;
	}

}
