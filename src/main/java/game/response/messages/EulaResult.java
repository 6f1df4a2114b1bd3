/*
 * Response packet that returns the "ct.eula.plaintext" entry as a String.
 */
package game.response.messages;

import app.net.transport.Packet;

public class EulaResult extends Packet {

	public EulaResult() {
		super(131128);
	}

	public String getCtEulaPlaintext() {
		return (String) getDefaultAttribute().entries.get("ct.eula.plaintext");
	}
}
