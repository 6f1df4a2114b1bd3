package com.welrira.widget.providers;

import android.content.Context;

import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.widget.service.API7UpdateService;

/**
 * Holds the older widget layer's parts for the whole application: the controller that answers
 * the provider's broadcasts and the service that draws the widget.
 */
public class WidgetComponents {

	/** At most this many rows are shown in a list, as many as the update service caches. */
	public static final int maxListItems = 10;

	private static WidgetComponents instance;

	private final Context context;

	private final WidgetController controller = new WidgetController(this);

	/** Set by reset: the next list refresh fetches the routes again. */
	private boolean stale = true;

	public static synchronized WidgetComponents get(Context context) {
		if (instance == null) {
			instance = new WidgetComponents(context.getApplicationContext());
		}
		return instance;
	}

	private WidgetComponents(Context context) {
		this.context = context;
	}

	public final WidgetController getController() {
		return this.controller;
	}

	public final Class<API7UpdateService> getUpdateServiceClass() {
		return API7UpdateService.class;
	}

	/** The user's route settings as they are stored now. */
	public final MultiRouteSettings getRouteSettings() {
		return new MultiRouteSettings(this.context);
	}

	/** Drops the route summaries shown so far: the next refresh fetches them again. */
	public final synchronized void reset() {
		this.stale = true;
	}

	final synchronized boolean takeStale() {
		final boolean wasStale = this.stale;
		this.stale = false;
		return wasStale;
	}
}
