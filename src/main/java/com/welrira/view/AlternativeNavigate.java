/*
 * Navigate control of the alternatives overlay, inflated from the alternative_navigate layout,
 * holding the clickable panel, the navigate view and three decorative views. setListener stores
 * the AlternativeActionListener and attaches a NavigateClickListener built from this view to the
 * panel; AlternativesOverlay calls it from attach. applyNightMode, called from the overlay's
 * setRoute, swaps each background between day and night resources.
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

import app.ui3.AlternativeActionListener;
import app.ui3.NavigateClickListener;

@SuppressLint("ClickableViewAccessibility")
public class AlternativeNavigate extends RelativeLayout {

	public AlternativeActionListener listener;

	public LinearLayout panel;
	public View navigate;

	public View circle;
	public View convexArc;
	public View concaveArc;

	public AlternativeNavigate(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alternative_navigate, this, true);

		Resources res = context.getResources();

		TextView navigate = (TextView) findViewById(R.id.navigate);

		panel = (LinearLayout)findViewById(R.id.panel);
		this.navigate = findViewById(R.id.navigate);

		circle = findViewById(R.id.alter_navigate_circle);
		convexArc = findViewById(R.id.alter_navigate_convex_arc);
		concaveArc = findViewById(R.id.alter_navigate_concave_arc);
	}

	public void setListener(AlternativeActionListener listener) {
		this.listener = listener;
		panel.setOnClickListener(new NavigateClickListener(this));
	}

	/**
	 * All four backgrounds switch together, so the circle and both arcs always match the panel's
	 * mode.
	 */
	public void applyNightMode(boolean nightVision) {
		navigate.setBackgroundResource(nightVision ? R.color.map_panel_bg_night : R.color.map_panel_bg);

		circle.setBackgroundResource(nightVision
				? R.drawable.alternatives_circle_night : R.drawable.alternatives_circle);
		convexArc.setBackgroundResource(nightVision
				? R.drawable.convex_arc_night : R.drawable.convex_arc);
		concaveArc.setBackgroundResource(nightVision
				? R.drawable.concave_arc_night : R.drawable.concave_arc);
	}
}
