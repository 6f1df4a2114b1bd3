/*
 * Response packet that resets the "voices" JsonObject and wraps it in a DeclarationStore, or
 * returns null when that entry is absent.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.DeclarationStore;

public class VoicesResponse extends Packet {

	public VoicesResponse() {
		super(131098);
	}

	public DeclarationStore getVoices() {
		JsonObject voices = (JsonObject) getDefaultAttribute().entries.get("voices");
		if (voices != null) {
			voices.reset();
			return new DeclarationStore(voices);
		}
		return null;
	}

}
