/*
 * Response packet that passes the "sound.data" entry straight to RouteResultParser.parse, with no
 * null check of its own.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.RouteResultParser;

public class SoundResponse extends Packet {

	public SoundResponse() {
		super(131099);
	}

	public RouteResultParser getSoundData() {
		return RouteResultParser.parse((JsonObject) getDefaultAttribute().entries.get("sound.data"));
	}

}
