/*
 * Response packet without accessors; its constructor supplies the fixed type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class UserStatsResponse extends Packet {
	
	public UserStatsResponse() {
		super(131104);
	}
}
