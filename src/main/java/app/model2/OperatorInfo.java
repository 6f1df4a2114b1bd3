/*
 * Describes an operator by a short id, a name and a market URL, with map conversion and value
 * equality over all three fields.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class OperatorInfo implements Convertible {

	public final short opId;
	public final String name;
	public final String marketUrl;

	public OperatorInfo(JsonObject n) {
		// The op.id entry must be a Short: if it is missing, unboxing throws, and any other
		// numeric type fails the cast.
		this.opId = (Short) n.entries.get("op.id");
		this.name = (String) n.entries.get("name");
		this.marketUrl = (String) n.entries.get("market.url");
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		n.entries.put("op.id", this.opId);
		n.put("name", this.name);
		n.put("market.url", this.marketUrl);
		return n;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// An exact class match is required, so subclass instances never compare equal to an
		// OperatorInfo.
		if (OperatorInfo.class != obj.getClass()) {
			return false;
		}
		OperatorInfo other = (OperatorInfo) obj;
		if (this.opId != other.opId) {
			return false;
		}
		// name and marketUrl may be null, as the JSON constructor leaves absent keys null.
		if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
			return false;
		}
		if (this.marketUrl == null ? other.marketUrl != null : !this.marketUrl.equals(other.marketUrl)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The short id is widened to an int and added directly to the hash.
		result = prime * result + this.opId;
		result = prime * result + (this.name == null ? 0 : this.name.hashCode());
		result = prime * result + (this.marketUrl == null ? 0 : this.marketUrl.hashCode());
		return result;
	}

}
