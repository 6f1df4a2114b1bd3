package game.response.messages;

import app.json.JsonObject;
import app.data.JsonRecord;
import app.net.transport.Packet;
import app.model2.RouteResultParser;

public class SoundResponse extends Packet {

	public SoundResponse() {
		super(131099);
	}

	/**
	 * The double cast throws ClassCastException unless the stored value is a JsonRecord.
	 */
	public RouteResultParser getSoundData() {
		return RouteResultParser.parse((JsonRecord) (JsonObject) getData().entries.get("sound.data"));
	}

}
