/*
 * Packet with a fixed type code whose toString shows the "id" entry of the default attribute, cast
 * to String.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class SetFacebookIdentifierRequest extends Packet {
	
	public SetFacebookIdentifierRequest() {
		super(1114153);
	}
	
	@Override
	public String toString() {
		return "SetFacebookIdentifierRequest [getId()=" + (String) getDefaultAttribute().entries.get("id") + "]";
	}

}
