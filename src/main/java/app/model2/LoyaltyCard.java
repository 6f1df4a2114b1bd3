/*
 * Describes a loyalty card: its number and activation state, an optional bar code image with its
 * checksum, distance progress and UI labels and links. It converts to and from a JsonObject, key
 * for key.
 */
package app.model2;

import app.json.JsonObject;

public class LoyaltyCard implements JsonObject.Convertible {

	public final String cardNo;
	public final boolean activated;
	/**
	 * barCode is not final, unlike every other field, so it can be replaced after construction.
	 */
	public RawImage barCode;
	public final Checksum barCodeHash;
	public final String activationFormUri;
	public final String promotionDetailsUri;
	public final String promotionDetailsButtonLabel;
	public final long currentDistance;
	public final long goalDistance;
	public final String hint;
	public final String activateButtonFirstLabel;
	public final String activateButtonSecondLabel;

	@Override
	public JsonObject toJsonObject() {
		JsonObject map = new JsonObject();
		map.put2("card.no", cardNo);
		// The boolean and the two long distances are stored straight into entries; the references
		// go through put2 or putObject because they may be null.
		map.entries.put("card.activated", activated);
		map.putObject("bar.code.img", barCode);
		map.putObject("bar.code.hash", barCodeHash);
		map.put2("activation.form.uri", activationFormUri);
		map.put2("promotion.details.uri", promotionDetailsUri);
		map.put2("promotion.details.button.label", promotionDetailsButtonLabel);
		map.entries.put("current.distance", currentDistance);
		map.entries.put("goal.distance", goalDistance);
		map.put2("hint", hint);
		map.put2("activate.button.first.label", activateButtonFirstLabel);
		map.put2("activate.button.second.label", activateButtonSecondLabel);
		return map;
	}

	public LoyaltyCard(JsonObject map) {
		this.cardNo = (String) map.entries.get("card.no");
		// A missing card.activated, current.distance or goal.distance key throws
		// NullPointerException when it is unboxed.
		this.activated = (Boolean) map.entries.get("card.activated");
		JsonObject cimg = (JsonObject) map.entries.get("bar.code.img");
		RawImage image;
		// The bar code image is optional. asObject is called on the nested map before it is
		// wrapped in a RawImage, and a missing map leaves barCode null.
		if (cimg != null) {
			cimg.asObject();
			image = new RawImage(cimg);
		} else
			image = null;
		this.barCode = image;
		// The hash is read from the nested map through Checksum.fromPacket instead of the Checksum
		// constructor.
		this.barCodeHash = Checksum.fromPacket((JsonObject) map.entries.get("bar.code.hash"));
		this.activationFormUri = (String) map.entries.get("activation.form.uri");
		this.promotionDetailsUri = (String) map.entries.get("promotion.details.uri");
		this.promotionDetailsButtonLabel = (String) map.entries.get("promotion.details.button.label");
		this.currentDistance = (Long) map.entries.get("current.distance");
		this.goalDistance = (Long) map.entries.get("goal.distance");
		this.hint = (String) map.entries.get("hint");
		this.activateButtonFirstLabel = (String) map.entries.get("activate.button.first.label");
		this.activateButtonSecondLabel = (String) map.entries.get("activate.button.second.label");
	}

}
