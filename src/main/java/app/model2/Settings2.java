/*
 * Holds settings flags read from and written to JSON: live trips, my.ct, Bluetooth autostart with
 * its device list as a string, analytics and conversion tracking switches, and a floating icon
 * with its ViewMode. Every flag is a boxed Boolean, so a key absent from the JSON leaves null
 * rather than false. The JSON constructor and toJsonObject use the same keys, which must stay in
 * sync for values to survive a round trip.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import g.a.lf.bluetooth.ViewMode;

public class Settings2 implements JsonObject.Convertible {
	public final Boolean liveTripsEnabled;
	public final Boolean myCtEnabled;
	public final Boolean bluetoothAutostartEnabled;
	/**
	 * The device list is kept as one string and never parsed here.
	 */
	public final String bluetoothAutostartDevicesJson;
	public final Boolean googleAnalyticsEnabled;
	public final Boolean facebookAnalyticsEnabled;
	public final Boolean adwordsConversionEnabled;
	public final Boolean displayFloatingIcon;
	public final ViewMode floatingIconMode;

	public Settings2(
			final Boolean liveTripsEnabled,
			final Boolean myCtEnabled,
			final Boolean bluetoothAutostartEnabled,
			final String bluetoothAutostartDevicesJson,
			final Boolean googleAnalyticsEnabled,
			final Boolean facebookAnalyticsEnabled,
			final Boolean adwordsConversionEnabled,
			final Boolean displayFloatingIcon,
			final ViewMode floatingIconMode) {
		this.liveTripsEnabled = liveTripsEnabled;
		this.myCtEnabled = myCtEnabled;
		this.bluetoothAutostartEnabled = bluetoothAutostartEnabled;
		this.bluetoothAutostartDevicesJson = bluetoothAutostartDevicesJson;
		this.googleAnalyticsEnabled = googleAnalyticsEnabled;
		this.facebookAnalyticsEnabled = facebookAnalyticsEnabled;
		this.adwordsConversionEnabled = adwordsConversionEnabled;
		this.displayFloatingIcon = displayFloatingIcon;
		this.floatingIconMode = floatingIconMode;
	}
	
	public Settings2(final JsonObject json) {
		liveTripsEnabled = (Boolean) json.entries.get("live.trips.enabled");
		myCtEnabled = (Boolean) json.entries.get("my.ct.enabled");
		bluetoothAutostartEnabled = (Boolean) json.entries.get("bluetooth.autostart.enabled");
		bluetoothAutostartDevicesJson = (String) json.entries.get("bluetooth.autostart.devices.json");
		// Two keys are longer than their field names: "google.analytics.services.enabled" here and
		// "adwords.conversion.tracking.enabled" below.
		googleAnalyticsEnabled = (Boolean) json.entries.get("google.analytics.services.enabled");
		facebookAnalyticsEnabled = (Boolean) json.entries.get("facebook.analytics.enabled");
		adwordsConversionEnabled = (Boolean) json.entries.get("adwords.conversion.tracking.enabled");
		displayFloatingIcon = (Boolean) json.entries.get("display.floating.icon");
		// The mode is stored in JSON as the Integer given by ViewMode.value and mapped back with
		// ViewMode.fromValue; with the key absent the field stays null.
		floatingIconMode = json.entries.containsKey("floating.icon.mode") ?
				ViewMode.fromValue((Integer) json.entries.get("floating.icon.mode")) : null;
	}

	public static Settings2 fromBundle(final JsonNode node) {
		return node == null ? null : new Settings2(node.asObject());
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.put2("live.trips.enabled", liveTripsEnabled);
		json.put2("my.ct.enabled", myCtEnabled);
		json.put2("bluetooth.autostart.enabled", bluetoothAutostartEnabled);
		json.put2("bluetooth.autostart.devices.json", bluetoothAutostartDevicesJson);
		json.put2("google.analytics.services.enabled", googleAnalyticsEnabled);
		json.put2("facebook.analytics.enabled", facebookAnalyticsEnabled);
		json.put2("adwords.conversion.tracking.enabled", adwordsConversionEnabled);
		json.put2("display.floating.icon", displayFloatingIcon);
		// Written only when set, so reading the result back gives null again rather than a mode.
		if (floatingIconMode != null)
			json.entries.put("floating.icon.mode", floatingIconMode.value);
		return json;
	}
}
