package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; only its type code is set.
 */
public class SearchResponse extends Packet {
	
	public SearchResponse() {
		super(131140);
	}

}
