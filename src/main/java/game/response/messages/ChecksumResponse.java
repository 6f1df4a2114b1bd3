/*
 * Packet with a default type code, plus an int constructor that lets a caller or subclass choose a
 * different one.
 */
package game.response.messages;

import app.net.transport.Packet;

public class ChecksumResponse extends Packet {

	public ChecksumResponse() {
		super(131085);
	}

	public ChecksumResponse(int type) {
		super(type);
	}

}
