/*
 * Response packet that also implements ResponseMarker and IconMarker; its getter wraps the
 * "warnings" entry in an ItemParser.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import net.obderia.icons.IconMarker;
import app.model2.ItemParser;

public class WarningsResponse extends Packet implements ResponseMarker, IconMarker {

	public WarningsResponse() {
		super(131077);
	}

	/**
	 * Reads from attributes.dictionary, not getDefaultAttribute().entries like the other responses.
	 */
	public ItemParser getWarnings() {
		JsonObject json = attributes.dictionary.get("warnings");
		// Returns null when the entry is missing; otherwise reset runs on the stored object before
		// it is wrapped.
		if (json != null) {
			json.reset();
			return new ItemParser(json);
		}
		return null;
	}
}
