/*
 * Pairs a LoyaltyCardInfo with a Checksum, and rebuilds the card info from JSON through
 * createObject.
 */
package app.model2;

import app.json.JsonObject;

public class HashedLoyaltyWrapper extends HashedWrapper<LoyaltyCardInfo> {

	public HashedLoyaltyWrapper(JsonObject json) {
		super(json);
	}

	@Override
	public LoyaltyCardInfo createObject(JsonObject json) {
		return new LoyaltyCardInfo(json);
	}

}
