/*
 * Coordinates the route-alternatives overlay: a panel of AlternativeButtons, an
 * AlternativesDescription, an AlternativeNavigate and an AlternativesSettings view. attach
 * supplies the RouteTypeList and the controller, and setAlternatives supplies the summaries,
 * selects the first one and binds every child; nothing is drawn while either is missing. setRoute
 * then marks the selected button, may show the description and reports the selection to the
 * controller. Children call back through onAction, and the selection and flags survive recreation
 * through AlternativesOverlayParams, both as view state and under a Bundle key.
 */
package com.welrira.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.services.navigation.RouteSummary;

import app.util.FormatUtils;
import app.map.di.RouteAlternativesListener;
import app.ui3.AlternativeActionListener;
import app.ui3.OverlayTouchListener;
import app.model2.HashWrapper;
import app.model2.RouteTypeList;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.ArrayList;
import java.util.List;

public class AlternativesOverlay extends RelativeLayout implements
		AlternativeActionListener {

	/**
	 * Tells onAction which child fired: buttons send BUTTON with their token, and the description
	 * sends DESCRIPTION with null.
	 */
	public enum ClickTarget { DESCRIPTION, BUTTON, NAVIGATE }

	public LinearLayout upperPanel;
	public AlternativesDescription description;
	public AlternativeNavigate navigate;
	public AlternativesSettings settings;
	
	/**
	 * Holds only the bound buttons, in upper-panel order; updateButtons rebuilds it.
	 */
	public final ArrayList<AlternativeButton> buttons = new ArrayList<AlternativeButton>();

	public List<RouteSummary> summaries;
	public RouteTypeList routeData;
	public RouteAlternativesListener routeController;
	public HashWrapper routeToken;
	public boolean nightVision;

	public boolean navigated;
	public boolean collapsed;
	public boolean descriptionHidden;

	/**
	 * Resolves to "AlternativesOverlay.parcelable.extra".
	 */
	public static final String PARCELABLE_EXTRA_KEY = AlternativesOverlay.class.getSimpleName()+".parcelable.extra";

	/**
	 * The same object is returned from onSaveInstanceState and replaced on restore; the
	 * alternatives are kept only here.
	 */
	public AlternativesOverlayParams params = new AlternativesOverlayParams();

	public AlternativesOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alternatives_overlay_layout, this, true);

		this.upperPanel = (LinearLayout) findViewById(R.id.upper_panel);
        this.description = (AlternativesDescription)findViewById(R.id.description);
        this.navigate = (AlternativeNavigate) findViewById(R.id.alternative_navigate);
        this.settings = (AlternativesSettings) findViewById(R.id.alternatives_settings);

        this.nightVision = new DefaultPreferences(context).getBoolean(PrefKey.NIGHT_VISION);
	}

	public static void hideDescriptionOf(AlternativesOverlay overlay) {
		overlay.hideDescription();
	}

	/**
	 * Does nothing until both summaries and routeData are set.
	 */
	private void setRoute(HashWrapper routeToken) {
		if (this.isNotReady()) return;

		this.navigate.applyNightMode(this.nightVision);

		this.routeToken = routeToken;

		if (!this.descriptionHidden) {
			RouteSummary selectedRoute = null;
			for (RouteSummary route : this.summaries) {
				if (routeToken.equals(route.key)) {
					selectedRoute = route;
					break;
				}
			}

			// The description is shown only when the selected route's type has kind 1; for other
			// kinds it keeps its current visibility.
			if (selectedRoute != null) {
				int kind = this.routeData.findById(selectedRoute.kind).kind;
				if (kind == 1) {
					descriptionHidden = false;
					this.description.showSelection(routeToken, kind, nightVision);
				}
			}
		} else {
			this.hideDescription();
		}

		// Each button is marked selected exactly when its summary key equals the token.
		for (int i = 0; i < this.buttons.size(); i++) {
			this.buttons.get(i).setPanelBackground(
					this.buttons.get(i).getRouteSummary().key.equals(routeToken),
					this.nightVision);
		}

		// The controller is told on every call, including the redraws from setNightVision.
		this.routeController.onAlternativeSelected(this.params.alternatives, routeToken);
	}

	public final void hideDescription() {
		descriptionHidden = true;
		description.hide();
	}

	/**
	 * Child i is bound to summary i and extra children are hidden: five children and two summaries
	 * bind buttons 0 and 1 and hide buttons 2 to 4. Every child of upperPanel must be an
	 * AlternativeButton for the cast.
	 */
	public final void updateButtons(final RouteTypeList routeData) {
		this.buttons.clear();
		for (int i = 0; i < upperPanel.getChildCount(); i++) {
			AlternativeButton button = (AlternativeButton) upperPanel.getChildAt(i);

			if (i < this.summaries.size()) {
				button.bind(this.summaries.get(i), routeData, this.summaries.get(i).key, this);
				this.buttons.add(button);
			} else {
				button.hide();
			}
		}
	}

	public final boolean isNotReady() {
		return this.summaries == null || this.routeData == null;
	}

	public RouteAlternativesInfo getAlternatives() {
		return this.params.alternatives;
	}

	public HashWrapper getRouteToken() {
		return this.routeToken;
	}

	/**
	 * Only params of this type are unpacked; the summaries are rebound to the description, and the
	 * wrapped base state goes to super so the base class gets its own state back.
	 */
	@Override
	public void onRestoreInstanceState(final Parcelable state) {
		if (state instanceof AlternativesOverlayParams) {
			this.params = (AlternativesOverlayParams) state;
			this.routeToken = this.params.routeToken;
			this.navigated = this.params.navigated;
			this.collapsed = this.params.collapsed;
			this.descriptionHidden = this.params.descriptionHidden;
			this.summaries = this.params.summaries;
			this.description.bind(this.summaries, this);
			super.onRestoreInstanceState(this.params.state);
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		this.params.state = super.onSaveInstanceState();
		this.params.routeToken = this.routeToken;
		this.params.navigated = this.navigated;
		this.params.collapsed = this.collapsed;
		this.params.descriptionHidden = this.descriptionHidden;
		this.params.summaries = this.summaries;
		return this.params;
	}

	/**
	 * Writes this view's state under PARCELABLE_EXTRA_KEY, then lets settings add its own entries
	 * to the same Bundle.
	 */
	public void saveState(final Bundle outState) {
		final AlternativesOverlayParams state = (AlternativesOverlayParams)this.onSaveInstanceState();
		outState.putParcelable(AlternativesOverlay.PARCELABLE_EXTRA_KEY, state);
		this.settings.saveState(outState);
	}

	public void restoreState(final Bundle savedInstanceState) {
		// A null Bundle means there is no saved state, so nothing is restored.
		if (savedInstanceState != null) {
			final AlternativesOverlayParams params = savedInstanceState.getParcelable(AlternativesOverlay.PARCELABLE_EXTRA_KEY);
			this.onRestoreInstanceState(params);
			settings.restoreState(savedInstanceState);
		}
	}

	public void setNightVision(boolean nightVision) {
		// Settings follow the mode even before the overlay is ready; once it is ready, setRoute
		// redraws with the current token.
		this.settings.setNightMode(nightVision);

		this.nightVision = nightVision;

		if (this.isNotReady()) {
			return;
		}

		this.setRoute(this.routeToken);
	}

	/**
	 * attach should run first: updateButtons hands routeData to each button's bind, which looks up
	 * route types in it.
	 */
	public void setAlternatives(final RouteAlternativesInfo alternatives) {
		this.params.alternatives = alternatives;
		this.summaries = alternatives.getSummaries();
		// Replaces any earlier selection with the first summary's key, or with null for an empty
		// list.
		this.selectFirstRoute();

		this.description.bind(this.summaries, this);

		if (this.descriptionHidden) {
			this.description.hide();
		}

		this.updateButtons(this.routeData);

		this.setRoute(this.routeToken);

		this.settings.bindRoute(alternatives);
	}

	public final void selectFirstRoute() {
		this.routeToken = !this.summaries.isEmpty() ? this.summaries.get(0).key : null;
	}

	/**
	 * Always two decimals in the default locale: 3.5f gives "3.50".
	 */
	@SuppressLint("DefaultLocale")
	public static String formatLiters(float liters) {
		return String.format("%.02f", liters);
	}

	/**
	 * Goes through the same path as a button tap, so the description is un-hidden too.
	 */
	public void selectRoute(final HashWrapper routeName) {
		this.onAction(ClickTarget.BUTTON, routeName);
	}

	@Override
	public void onAction(ClickTarget target, Object data) {
		switch (target) {
		case BUTTON:
			this.descriptionHidden = false;
			this.setRoute((HashWrapper)data);
			break;
		case DESCRIPTION:
			this.hideDescription();
			break;
		case NAVIGATE:
			// Acts only when the controller reports the current token available; the token then
			// resets to the first summary without calling setRoute.
			if(this.routeController.isAlternativeAvailable(this.params.alternatives, this.routeToken) == true) {
				this.navigated = true;
				this.selectFirstRoute();
			}
		}
	}

	public void attach(final RouteTypeList routeData,
			final RouteAlternativesListener controller) {
		this.routeData = routeData;
		this.routeController = controller;
        this.setOnTouchListener(new OverlayTouchListener(this));
		this.navigate.setListener(this);

		// Posted to run after the current message on this thread's looper; it checks readiness
		// again when it runs, since summaries may arrive from setAlternatives or a restore in the
		// meantime.
		new Handler().post(() -> {
            if (isNotReady()) return;

            updateButtons(routeData);
            setRoute(routeToken);
        });

		this.settings.attach(controller, this.routeData);
	}

	/**
	 * Null when the route has no cost.
	 */
	public static String formatPrice(final RouteSummary route, final Resources resources) {
		return route.cost != null ? FormatUtils.formatCurrency(
				route.cost, resources) : null;
	}
}
