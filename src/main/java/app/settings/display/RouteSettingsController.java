/*
 * Builds and drives the route-planning preference screen for a shared MultiRouteSettings.
 * setupPreferences clears the host and assembles XML sections chosen by the selected trip type's
 * kind, bindPreferences wires the date/time and line-filter entries to dialogs, and
 * updateCheckboxes refreshes a dependency tracker. Edits arrive in onPreferenceChange, which
 * updates the settings and, when persistent, mirrors some values into DefaultPreferences; dialog
 * results come back through handleIntent. Because a change can rebuild the hierarchy, each change
 * re-runs bindPreferences and updateCheckboxes so the stored Preference references point at the
 * current objects.
 */
package app.settings.display;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyFuellSettingsPreferenceActivity;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.AnalyticsTracker;
import app.analytics3.EventTracker;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.model2.TripPreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.settings.reset.PlannerDateTimeDialog;
import app.settings.trip.TripAlternativesMode;
import app.tripplanner.RouteSummaryText;
import app.ui.dialogs.DialogType;
import app.ui.dialogs.PreferenceDependencyController;

import java.util.Date;

/**
 * Listens both to single preferences and to shared-preference storage; deprecation is suppressed
 * because it relies on android.preference.
 */
@SuppressWarnings("deprecation")
public class RouteSettingsController implements Preference.OnPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
	public final Context context;

	public final CommonPreferenceActivity activity;

	public final RoutePreferenceHost host;

	public final RouteTypeList routeTypes;

	public final MultiRouteSettings routeSettings;

	public final DefaultPreferences settingsStore;

	/**
	 * Chooses which alternative-routes variant is shown and which live-trips flag it reflects.
	 */
	public final RouteMode mode;

	/**
	 * Taken from the constructor's load flag; when false the preferences do not write themselves
	 * to storage, the time section is added, and the fuel and other sections are left out.
	 */
	public final boolean persistent;

	public final PreferenceDependencyController preferenceTracker;

	/**
	 * Counts trip-type changes so that only every second one sends an analytics event: the first
	 * change makes it 1 (odd, no event), the second 2 (event).
	 */
	public int changeCount;

	/**
	 * Cached by bindPreferences and replaced there after each rebuild.
	 */
	public Preference dateTimePreference;

	public Preference avoidLinesPreference;

	public Preference preferLinesPreference;

	public enum RouteMode {
		PLANNER, SETTINGS_DIALOG, SETTINGS_ACTIVITY;
	}

	/**
	 * Expects route types under "param.route_types" and optionally settings under
	 * "param.multi_route_settings", falling back to a new MultiRouteSettings; context must be a
	 * CommonPreferenceActivity because it is cast.
	 */
	public RouteSettingsController(
			Context context, Bundle params, RoutePreferenceHost host, boolean load, RouteMode mode) {

		final RouteTypeList routeTypes = RouteTypeList.fromBundle(DataChunkParcelable.fromBundle(params, "param.route_types"));

		this.settingsStore = new DefaultPreferences(context);

		new PersistentPreferences(context);

		final MultiRouteSettings settings = params.getParcelable("param.multi_route_settings");

		// Route types and host are used without further checks, so missing ones fail here rather
		// than later.
		if (routeTypes == null || host == null) {
			throw new NullPointerException();
		}

		this.activity = (CommonPreferenceActivity)context;
		this.context = context;
		this.host = host;
		this.persistent = load;
		this.routeTypes = routeTypes;
		this.routeSettings = settings != null ? settings : new MultiRouteSettings(context);
		this.mode = mode;

		this.preferenceTracker = new PreferenceDependencyController(activity);

		// tej ponizszej kolejnosci nie zmieniac !
		setupPreferences();
		// setupPreferences must build the hierarchy first, so that updateCheckboxes and
		// bindPreferences find the preferences they register and wire.
		updateCheckboxes();
		this.bindPreferences();
	}

	/**
	 * Creates a fresh EventTracker on each call and dispatches it at once, tagged as the planner
	 * screen's route-settings action.
	 */
	public final void sendRouteEvent(AnalyticsLabel event) {
		AnalyticsTracker tracker = new EventTracker(activity.getApplication())
				.trackScreen(AnalyticsScreen.PLANNER)
				.trackAction(AnalyticsAction.ROUTE_SETTINGS);
		tracker.trackLabel(event);
		((EventTracker) tracker).dispatch();
	}

	// 0 = no schedule, 1 = arrival, -1 = departure
	public final int getDateTimeMode() {
		// An unknown trip type falls back to kind 1, which never reads a schedule; only kind 3
		// consults isArrival, so a car route always yields 0.
		final RouteType selectedRouteType = routeTypes.findById(routeSettings.tripType);
		int currentRouteKind = selectedRouteType != null ? selectedRouteType.kind : 1;

		Boolean schedule = null;

		// public transport
		if (currentRouteKind == 3) {
			schedule = routeSettings.publicTripOptions.isArrival();
		}

		// Example: kind 3 with isArrival() false gives -1, and with null gives 0.
		return schedule == null ? 0 : (schedule ? 1 : -1);
	}

	/**
	 * Each block looks its preference up and skips it when absent; found preferences are cached in
	 * the fields the update methods write to, and a click opens a dialog whose result returns
	 * through handleIntent.
	 */
	public final void bindPreferences() {
		if (this.getPreference(R.string.pref_planner_settings_route_date_time) != null) {
			dateTimePreference = this.getPreference(R.string.pref_planner_settings_route_date_time);
			dateTimePreference.setOnPreferenceClickListener(preference -> {
				// Passes the departure time in milliseconds, or now when it is unset, and the
				// current mode from getDateTimeMode.
				SettingsDialogLauncherActivity.launch(activity, DialogType.DIALOG_PLANNER_SETTINGS_DATE_TIME, new Object[]{
						routeSettings.departureTime == null ? new Date().getTime() : routeSettings.departureTime.getTime(),
						getDateTimeMode()});
				return true;
			});

			this.updateDateTimeSummary();
		}

		if (this.getPreference(R.string.pref_planner_settings_public_avoid_lines) != null) {
			avoidLinesPreference = this.getPreference(R.string.pref_planner_settings_public_avoid_lines);
			avoidLinesPreference.setPersistent(persistent);
			avoidLinesPreference.setOnPreferenceClickListener(preference -> {
				// Arguments are the dialog name, the title and hint resources, and the current
				// avoided-lines string.
				SettingsDialogLauncherActivity.launch(activity, DialogType.DIALOG_PLANNER_PUBLIC_AVOID_LINES, new Object[]{
						DialogType.DIALOG_PLANNER_PUBLIC_AVOID_LINES.name(),
						R.string.trip_public_avoid_lines,
						R.string.trip_public_lines_hint,
						routeSettings.publicTripOptions.avoidLines});
				return true;
			});

			this.updateAvoidLinesSummary();
		}

		if (this.getPreference(R.string.pref_planner_settings_public_prefer_lines) != null) {
			preferLinesPreference = this.getPreference(R.string.pref_planner_settings_public_prefer_lines);
			preferLinesPreference.setPersistent(persistent);
			preferLinesPreference.setOnPreferenceClickListener(preference -> {
				SettingsDialogLauncherActivity.launch(activity, DialogType.DIALOG_PLANNER_PUBLIC_PREFER_LINES, new Object[]{
						DialogType.DIALOG_PLANNER_PUBLIC_PREFER_LINES.name(),
						R.string.trip_public_prefer_lines,
						R.string.trip_public_lines_hint,
						routeSettings.publicTripOptions.preferLines});
				return true;
			});

			this.updatePreferLinesSummary();
		}
	}

	/**
	 * Needs avoidLinesPreference set by bindPreferences; when persistent, the string is also
	 * written to the settings store before it becomes the summary.
	 */
	public final void updateAvoidLinesSummary() {
		final String preference = routeSettings.publicTripOptions.avoidLines;

		if (persistent) {
			settingsStore.putString(PrefKey.SETTINGS_TRIP_PUBLIC_AVOID_LINES, preference);
		}

		avoidLinesPreference.setSummary(preference);
	}

	/**
	 * A missing departure time is shown as the current time; the title reads departure for modes 0
	 * and -1 and arrival only for 1.
	 */
	public final void updateDateTimeSummary() {
		dateTimePreference.setSummary(PlannerDateTimeDialog.formatTimestamp(activity,
				routeSettings.departureTime == null ? new Date().getTime() : routeSettings.departureTime.getTime()));

		final int mode = getDateTimeMode();

		dateTimePreference.setTitle(mode == 0 || mode == -1 ? R.string.planner_planed_departure : R.string.planner_planed_arrival);
	}

	public final void updatePreferLinesSummary() {
		final String preference = routeSettings.publicTripOptions.preferLines;

		if (persistent) {
			settingsStore.putString(PrefKey.SETTINGS_TRIP_PUBLIC_PREFER_LINES, preference);
		}

		preferLinesPreference.setSummary(preference);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		preferenceTracker.applyWidgetLayout(preference, true);

		boolean value;

		String key = preference.getKey();

		switch (PrefKey.findByName(context, key)) {
			case SETTINGS_TRIP_SUGGEST_TRIPS_CHECKBOX_AKA_RADIOBUTTON: {
				// True maps to ALWAYS and false to NEVER; with persistence both complementary
				// booleans are written, e.g. false stores ALWAYS=false and NEVER=true, then the
				// screen is rebuilt.
				value = (Boolean) newValue;

				// w ogole to wyszla zwykla wartosc logiczna
				TripAlternativesMode x = value ? TripAlternativesMode.ALWAYS : TripAlternativesMode.NEVER;

				if (routeSettings.liveTripsMode != x) {
					routeSettings.liveTripsMode = x;
				}

				if (persistent) {
					settingsStore.putBoolean(PrefKey.SETTINGS_TRIP_SUGGEST_ALTERNATIVES_ALWAYS, routeSettings.liveTripsMode == TripAlternativesMode.ALWAYS);
					settingsStore.putBoolean(PrefKey.SETTINGS_TRIP_SUGGEST_ALTERNATIVES_NEVER, routeSettings.liveTripsMode == TripAlternativesMode.NEVER);
				}

				this.setupPreferences();

				break;
			}
			case SETTINGS_TRIP_SUGGEST_TRIPS: {
				value = (Boolean) newValue;
				sendRouteEvent(AnalyticsLabel.ALTERNATIVE_ROUTES);
				routeSettings.setLiveTripsMode(value);
				break;
			}
			case SETTINGS_LIVE_TRIPS_MODE: {
				Boolean liveTrips = (Boolean) newValue;
				ClientEventLogger.getInstance().logToServer(LogCategory2.LIVE_TRIPS, "--haze--",
						"SETTINGS_LIVE_TRIPS_MODE: %s", liveTrips);
				routeSettings.setCarLiveTripsFlag(liveTrips);
				break;
			}
			case SETTINGS_TRIP_CAR_AVOID_TOLL_ROADS: {
				value = (Boolean) newValue;
				sendRouteEvent(AnalyticsLabel.AVOID_TOLL_ROADS);
				routeSettings.setAvoidTollRoads(value);
				break;
			}
			case SETTINGS_TRIP_CAR_AVOID_FERRIES: {
				value = (Boolean) newValue;
				routeSettings.setAvoidFerries(value);
				break;
			}
			case SETTINGS_TRIP_PUBLIC_AVOID_CHANGES: {
				value = (Boolean) newValue;
				routeSettings.setPublicAvoidChanges(value);
				break;
			}
			case SETTINGS_TRIP_PUBLIC_AVOID_BUSES: {
				final boolean isBusAvoided = (Boolean) newValue;

				routeSettings.setPublicAvoidBuses(isBusAvoided);
				break;
			}
			case SETTINGS_TRIP_TYPE: {
				// The value is a route type identifier string as built in setupPreferences; it can
				// change the route kind, so the kind-specific sections are rebuilt.
				final String id = newValue.toString();

				final int routeType = Integer.parseInt(id);
				routeSettings.tripType = routeType;

				if (++changeCount % 2 == 0) {
					sendRouteEvent(AnalyticsLabel.ROUTE_TYPE);
				}

				this.setupPreferences();

				break;
			}
			case SETTINGS_TRIP_PUBLIC_MODE: {
				final int type = Integer.parseInt((String)newValue);
				MultiRouteSettings v = this.routeSettings;
				Integer publicMode = type;
				// Replaces the options object with a copy in which only the mode changes.
				v.publicTripOptions = new TripPreferences(v.publicTripOptions.arrival, v.publicTripOptions.avoidChanges, v.publicTripOptions.avoidBuses, v.publicTripOptions.avoidLines, v.publicTripOptions.preferLines, publicMode);

				final int res = RouteSummaryText.getPublicModeText(type);

				// A result of -1 leaves the current summary in place.
				if (res != -1) {
					preference.setSummary(res);
				}

				break;
			}
		}

		// Re-run after every change because setupPreferences may have replaced the Preference
		// objects that the cached fields and the tracker refer to.
		this.bindPreferences();

		this.updateCheckboxes();

		// Returning true lets the framework accept the new value.
		return true;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Refreshes every tracked preference whichever key changed.
		preferenceTracker.updateAllPreferences(false);
	}

	/**
	 * Rebuilds the tracker's registrations from scratch so it refers to the preferences now in the
	 * host, registering the four rerouting and dialog keys.
	 */
	public final void updateCheckboxes() {
		preferenceTracker.preferenceStates.clear();

		preferenceTracker.putPreferenceState(host.findPreferenceByKey(PrefKey.AUTOREROUTING_ENABLED.getResourceName(activity)), false);
		preferenceTracker.putPreferenceState(host.findPreferenceByKey(PrefKey.EUROPEAN_AUTOREROUTING_ENABLED.getResourceName(activity)), false);
		preferenceTracker.putPreferenceState(host.findPreferenceByKey(PrefKey.ROUTE_DOWNLOAD_SURROUNDINGS.getResourceName(activity)), false);
		preferenceTracker.putPreferenceState(host.findPreferenceByKey(PrefKey.ROUTE_SETTING_DIALOG_ALLOW.getResourceName(activity)), false);

		preferenceTracker.updateAllPreferences(false);
	}

	/**
	 * Looks up through the activity itself rather than the host, so the activity must also be a
	 * PreferenceActivity.
	 */
	public final Preference getPreference(int key) {
		return ((PreferenceActivity)activity).findPreference(((PreferenceActivity)activity).getString(key));
	}

	/**
	 * Receives dialog results; the action must be a DialogType name because valueOf throws for any
	 * other string, and dialog types not listed are ignored.
	 */
	public void handleIntent(Intent intent) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();

		if (action == null) {
			return;
		}

		DialogType dialogType = DialogType.valueOf(action);

		switch (dialogType) {
			case DIALOG_PLANNER_SETTINGS_DATE_TIME: {
				sendRouteEvent(AnalyticsLabel.DEPARTURE);

				long timestamp = intent.getExtras().getLong("key.extra_data_0");

				// a negative timestamp marks an arrival time
				Boolean schedule = null;

				if (timestamp < 0) {
					schedule = Boolean.TRUE;

					timestamp = -timestamp;
				}

				// Only a future time is kept: a time at or before now clears departureTime and the
				// arrival flag. Example: extra -T with T in the future gives departureTime T and
				// arrival TRUE, while a positive future T keeps T with arrival null, which
				// getDateTimeMode reports as 0.
				final boolean manual = timestamp > System.currentTimeMillis();

				this.routeSettings.departureTime = manual ? new Date(timestamp) : null;

				MultiRouteSettings v = this.routeSettings;
				Boolean arrival = manual ? schedule : null;
				v.publicTripOptions = new TripPreferences(arrival, v.publicTripOptions.avoidChanges, v.publicTripOptions.avoidBuses, v.publicTripOptions.avoidLines, v.publicTripOptions.preferLines, v.publicTripOptions.mode);

				this.dateTimePreference.setTitle(intent.getExtras().getInt("key.extra_data_1"));

				this.updateDateTimeSummary();

				break;
			}

			case DIALOG_PLANNER_PUBLIC_AVOID_LINES: {
				// The summary refresh below depends on bindPreferences having set
				// avoidLinesPreference.
				final String newLines = intent.getExtras().getString("key.extra_data_0");
				routeSettings.setPublicAvoidLines(newLines);
				this.updateAvoidLinesSummary();

				break;
			}
			case DIALOG_PLANNER_PUBLIC_PREFER_LINES: {
				final String newLines = intent.getExtras().getString("key.extra_data_0");
				routeSettings.setPublicPreferLines(newLines);
				this.updatePreferLinesSummary();

				break;
			}
		}
	}

	/**
	 * Clears the host, then adds XML sections in a fixed order: time (non-persistent only), trip
	 * list, alternative routes, the kind-specific section, then others (persistent only); each
	 * setCheckBox call must follow the XML holding its key.
	 */
	public final void setupPreferences() {
		host.reloadPreferences();

		RouteType selectedRouteType = routeTypes.findById(routeSettings.tripType);
		// An unknown trip type falls back to kind 1, so the car section is shown while the list
		// value is left unset.
		int currentRouteKind = selectedRouteType != null ? selectedRouteType.kind : 1;

		if (!persistent) {
			host.addPreferences(R.xml.pref_route_time);
		}

		// route general options

		host.addPreferences(R.xml.pref_route_trip_list);

		ListPreference tripType = (ListPreference)host.findPreferenceByKey(PrefKey.SETTINGS_TRIP_TYPE.getResourceName(context));
		tripType.setPersistent(persistent);

		// Entries are parallel arrays: types Car (id 5) and Walk (id 7) give names {Car, Walk} and
		// values {"5","7"}, the strings onPreferenceChange later parses.
		final int routesCount = this.routeTypes.items.length;

		final String[] routeTypeNames = new String[routesCount];
		final String[] routeTypeValues = new String[routesCount];

		for (int i = 0; i < routesCount; ++i) {
			final RouteType routeType = this.routeTypes.items[i];

			routeTypeNames[i] = routeType.name;
			routeTypeValues[i] = String.valueOf(routeType.identifier);
		}

		tripType.setEntries(routeTypeNames);
		tripType.setEntryValues(routeTypeValues);

		if (selectedRouteType != null) {
			tripType.setValue(String.valueOf(selectedRouteType.identifier));
			tripType.setTitle(selectedRouteType.name);

			// Kinds outside 1 to 4 keep the summary loaded from XML.
			switch (selectedRouteType.kind) {
				case 1: {
					tripType.setSummary(R.string.conveyance_car);
					break;
				}
				case 2: {
					tripType.setSummary(R.string.conveyance_on_foot);
					break;
				}
				case 3: {
					tripType.setSummary(R.string.conveyance_public_transport);
					break;
				}
				case 4: {
					tripType.setSummary(R.string.conveyance_bike);
					break;
				}
			}
		}

		tripType.setOnPreferenceChangeListener(this);

		// alternative routes

		if (mode != RouteMode.SETTINGS_ACTIVITY) {
			host.addPreferences(R.xml.pref_route_alternative);
			setCheckBox(PrefKey.SETTINGS_TRIP_SUGGEST_TRIPS, mode == RouteMode.PLANNER ? routeSettings.isLiveTripsEnabled() : routeSettings.isLiveTripsAlways());
		} else {
			host.addPreferences(R.xml.pref_route_alternative_checkbox_aka_radiobutton);
			setCheckBox(PrefKey.SETTINGS_TRIP_SUGGEST_TRIPS_CHECKBOX_AKA_RADIOBUTTON, mode == RouteMode.PLANNER ? routeSettings.isLiveTripsEnabled() : routeSettings.isLiveTripsAlways());
		}

		// route type options

		switch (currentRouteKind) {
			// car
			case 1: {
				// Car routes get the live-trips switch, car options and, when persistent, a fuel
				// entry opening the legacy fuel activity; kinds 2 and 4 add no extra section.
				host.addPreferences(R.xml.pref_route_cat_car_live_trips);
				setCheckBox(PrefKey.SETTINGS_LIVE_TRIPS_MODE, routeSettings.carTripOptions.liveTrips);

				host.addPreferences(R.xml.pref_route_cat_car);

				if (persistent) {
					host.addPreferences(R.xml.pref_route_cat_car_fuel);
					host.findPreferenceByKey("key_fuel_consumption").setIntent(new Intent(context, LegacyFuellSettingsPreferenceActivity.class));
				}

				setCheckBox(PrefKey.SETTINGS_TRIP_CAR_AVOID_TOLL_ROADS, routeSettings.carTripOptions.toll);
				break;
			}
			// public transport
			case 3: {
				host.addPreferences(R.xml.pref_route_cat_public);

				setCheckBox(PrefKey.SETTINGS_TRIP_PUBLIC_AVOID_CHANGES, routeSettings.publicTripOptions.avoidChanges);
				setCheckBox(PrefKey.SETTINGS_TRIP_PUBLIC_AVOID_BUSES, routeSettings.publicTripOptions.avoidBuses);

				final int routeMode = routeSettings.publicTripOptions.mode;

				// The public mode list only needs persistence and the listener; its summary comes
				// from RouteSummaryText unless that returns -1.
				Preference ret = configurePreference(host.findPreferenceByKey(PrefKey.SETTINGS_TRIP_PUBLIC_MODE.getResourceName(context)));
				ListPreference typePreference = (ListPreference)ret;

				final int res = RouteSummaryText.getPublicModeText(routeMode);

				if (res != -1) {
					typePreference.setSummary(res);
				}

				break;
			}
		}

		if (persistent) {
			host.addPreferences(R.xml.pref_route_others);

		}
	}

	/**
	 * The key's preference must already be in the host and be a CheckBoxPreference, since it is
	 * cast without a check.
	 */
	public final void setCheckBox(PrefKey key, boolean value) {
		final Preference preference = host.findPreferenceByKey(key.getResourceName(context));

		preference.setPersistent(persistent);
		preference.setOnPreferenceChangeListener(this);

		final CheckBoxPreference checkBox = (CheckBoxPreference)preference;
		checkBox.setChecked(value);

		preferenceTracker.applyWidgetLayout(checkBox, false);
	}

	public final Preference configurePreference(Preference preference) {
		preference.setPersistent(persistent);
		preference.setOnPreferenceChangeListener(this);
		return preference;
	}
}
