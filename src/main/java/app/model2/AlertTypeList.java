/*
 * Immutable collection of AlertType items that is read from, and written to, the "warning.types"
 * array of a JsonObject, one JsonObject per type. Lookup by id is a linear scan over the items.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonNode;
import app.util.ImmutableArrayCollection;
import app.util.ItemIterator;

import java.util.Iterator;

public class AlertTypeList extends ImmutableArrayCollection<AlertType> {

	/**
	 * Shared empty instance that callers can use instead of building a new empty list.
	 */
	public final static AlertTypeList EMPTY = new AlertTypeList(new AlertType[0]);

	public AlertTypeList() {
		super(new AlertType[0]);
	}

	public static AlertTypeList fromWire(JsonNode json) {
		// Returns null, not an empty list, when json is null; otherwise it converts through
		// asObject and the JsonObject constructor.
		return json != null ? new AlertTypeList(json.asObject()) : null;
	}

	/**
	 * @param typeId
	 *            typeId
	 * @return the alert type with the given typeId, or null if there is none
	 */
	public AlertType findByTypeId(int typeId) {
		// Scans in iteration order, so with duplicate typeIds the first match wins.
		Iterator iterator = new ItemIterator(this);
		while (iterator.hasNext()) {
			AlertType alertType = (AlertType) iterator.next();
			if (alertType.typeId == typeId)
				return alertType;
		}

		return null;
	}

	public AlertTypeList(AlertType[] items) {
		super(items);
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject result = new JsonObject();
		// Writes under the same key that toAlertTypes reads, so the output can be fed back into
		// the JsonObject constructor.
		result.putObjects("warning.types", items);

		return result;
	}

	public AlertTypeList(JsonObject json) {
		super(toAlertTypes(json));
	}

	private static AlertType[] toAlertTypes(JsonObject json) {
		// The entry must be present and hold a JsonObject[]; a null array throws at jArr.length.
		JsonObject[] jArr = (JsonObject[]) json.values.get("warning.types");
		AlertType[] aArr = new AlertType[jArr.length];
		for (int i = 0; i < aArr.length; i++)
			aArr[i] = new AlertType(jArr[i]);
		return aArr;
	}
}
