/*
 * Abstract Packet base whose constructor only passes the packet id on to Packet.
 */
package app.net.transport;

public abstract class AbstractMessage extends Packet {

	public AbstractMessage(int packetId) {
		super(packetId);
	}
}
