/*
 * Carries one optional mall-parking flag, read from and written to the mall.parking key.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class MallParkingFlag implements Convertible {

	public final Boolean mallParking;

	public MallParkingFlag(JsonObject n) {
		// The flag is null when the key is absent.
		this.mallParking = (Boolean) n.entries.get("mall.parking");
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		n.put("mall.parking", this.mallParking);
		return n;
	}

}
