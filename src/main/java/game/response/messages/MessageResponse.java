/*
 * Abstract Packet base whose subclasses pass their own type code and share getters for the
 * "content", "private.token" and "topic" String entries.
 */
package game.response.messages;

import app.net.transport.Packet;

public abstract class MessageResponse extends Packet {

	public MessageResponse(int type) {
		super(type);
	}

	public String getContent() {
		return (String) getDefaultAttribute().entries.get("content");
	}

	public String getPrivateToken() {
		return (String) getDefaultAttribute().entries.get("private.token");
	}

	public String getTopic() {
		return (String) getDefaultAttribute().entries.get("topic");
	}
}
