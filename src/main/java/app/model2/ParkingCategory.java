/*
 * An optional id with an optional payable flag, read from and written to the "id" and "payable"
 * keys. getId exposes the id, and toString prints a form such as "ParkingCategory [id=2,
 * payable=true]".
 */
package app.model2;

import app.json.JsonObject;

public class ParkingCategory implements JsonObject.Convertible {

	public final Integer id;
	public final Boolean payable;

	public ParkingCategory(JsonObject json) {
		this.id = (Integer) json.values.get("id");
		this.payable = (Boolean) json.values.get("payable");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.put("id", this.id);
		result.put("payable", this.payable);

		return result;
	}

	public Integer getId() {
		return id;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ParkingCategory [");
		builder.append("id=");
		builder.append(id);
		builder.append(", payable=");
		builder.append(payable);
		builder.append("]");
		return builder.toString();
	}
}
