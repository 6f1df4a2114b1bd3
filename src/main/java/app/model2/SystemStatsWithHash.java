package app.model2;

import app.json.JsonObject;

/**
 * The server's system statistics (users online, warning counts) with the checksum they came with.
 */
public class SystemStatsWithHash extends HashedWrapper<SystemStatus> {

	public SystemStatsWithHash(JsonObject json) {
		super(json);
	}

	@Override
	public SystemStatus createObject(JsonObject json) {
		return new SystemStatus(json);
	}
}
