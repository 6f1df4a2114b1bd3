/*
 * An immutable collection of Identifier values, stored by its superclass as an array and
 * serialized as an "identifiers" array of objects. Parsing converts each JSON element through
 * Identifier's JSON constructor.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class IdentifierList extends ImmutableArrayCollection<Identifier> {

	static {
		new IdentifierList();
	}

	/**
	 * Creates an empty list
	 */
	public IdentifierList() {
		// Passes a zero-length array, not null.
		super(new Identifier[0]);
	}

	/**
	 * A null node gives null.
	 */
	public static IdentifierList parse(JsonNode object) {
		return object != null ? new IdentifierList(object.asObject()) :
			null;
	}

	public IdentifierList(Identifier[] identifiers) {
		super(identifiers);
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		// items is the array held by ImmutableArrayCollection.
		result.putObjects("identifiers", this.items);
		return result;
	}

	public IdentifierList(JsonObject repr) {
		super(parseIdentifiers(repr));
	}

	private static Identifier[] parseIdentifiers(JsonObject repr) {
		JsonObject[] array = (JsonObject[]) repr.entries.get("identifiers");
		// A missing "identifiers" entry hands null, not an empty array, to the superclass
		// constructor.
		if (array == null) {
			return null;
		}
		Identifier[] identifiers = new Identifier[array.length];
		for (int i = 0; i < identifiers.length; i++) {
			// Each element must be non-null; a null element throws inside the Identifier
			// constructor when its entries are read.
			identifiers[i] = new Identifier(array[i]);
		}
		return identifiers;
	}

}
