package app.model2;

import app.json.JsonObject;

/**
 * Loyalty card data of the trip statistics, kept as the server sent it.
 */
public class LoyaltyCardInfo implements JsonObject.Convertible {

	public final JsonObject json;

	public LoyaltyCardInfo(JsonObject json) {
		this.json = json;
	}

	@Override
	public JsonObject toJsonObject() {
		return json;
	}

}
