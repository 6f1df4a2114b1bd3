/*
 * Holds the text of an agreement dialog together with its regulation links, button label and
 * service code, and converts it to and from the JsonObject key-value form. The constructor reads
 * the "agreements" array entry by entry into Regulation objects. toJsonObject writes the same keys
 * back, so a round trip keeps the same layout.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;

/**
 * Data for a dialog.
 *
 * It contains title, message, links to agreements, a button label and a service code.
 */
public class AgreementDialog implements JsonObject.Convertible {

	public final String title;
	public final String message;
	public final Regulation[] agreements;
	public final String positiveButton;
	public final String serviceCode;

	/**
	 * Requires an "agreements" entry holding a JsonObject array; if it is missing, reading its
	 * length throws NullPointerException. Other keys may be absent, which leaves their fields
	 * null.
	 */
	public AgreementDialog(JsonObject repr) {
		this.title = (String) repr.entries.get("title");
		this.message = (String) repr.entries.get("message");
		JsonObject[] regulations = (JsonObject[]) repr.entries.get("agreements");
		this.agreements = new Regulation[regulations.length];
		for (int i = 0; i < regulations.length; i++) {
			JsonObject rRepr = regulations[i];
			// Null slots in the array stay null at the same index rather than being skipped, so
			// positions match the input.
			this.agreements[i] = rRepr != null ? new Regulation(
					rRepr.asObject()) : null;
		}
		this.positiveButton = (String) repr.entries.get("positive.button");
		this.serviceCode = (String) repr.entries.get("service.code");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.put2("title", title);
		result.put2("message", message);
		result.putObjects("agreements", agreements);
		result.put2("positive.button", positiveButton);
		result.put2("service.code", serviceCode);
		return result;
	}

	/**
	 * Returns null for a null node, so callers can pass optional entries straight through.
	 */
	public static AgreementDialog parse(JsonNode object) {
		return object != null ? new AgreementDialog(object.asObject()) : null;
	}
}
