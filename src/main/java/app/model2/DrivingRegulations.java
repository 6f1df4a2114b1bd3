/*
 * Holds five text values (two URIs, two descriptions and an HTML disclaimer) and copies them to
 * and from a JsonObject, key for key.
 */
package app.model2;

import app.json.JsonObject;

public class DrivingRegulations implements JsonObject.Convertible {

	public final String regulationsUri;
	public final String driveProgramUri;
	public final String lawfullyDrivingDescription;
	public final String smoothDrivingDescription;
	public final String disclaimerHtml;

	@Override
	public JsonObject toJsonObject() {
		JsonObject map = new JsonObject();
		// Each value goes through put2 because any field may be null.
		map.put2("regulations.uri", regulationsUri);
		// The drive program URI uses a key that differs from the field name, and the JSON
		// constructor must read that same key.
		map.put2("pzu.drive.uri", driveProgramUri);
		map.put2("lawfully.driving.description", lawfullyDrivingDescription);
		map.put2("smooth.driving.description", smoothDrivingDescription);
		map.put2("disclaimer.html", disclaimerHtml);
		return map;
	}

	public DrivingRegulations(JsonObject map) {
		// A missing key simply leaves the field null; nothing here is unboxed.
		this.regulationsUri = (String) map.entries.get("regulations.uri");
		this.driveProgramUri = (String) map.entries.get("pzu.drive.uri");
		this.lawfullyDrivingDescription = (String) map.entries.get("lawfully.driving.description");
		this.smoothDrivingDescription = (String) map.entries.get("smooth.driving.description");
		this.disclaimerHtml = (String) map.entries.get("disclaimer.html");
	}

}
