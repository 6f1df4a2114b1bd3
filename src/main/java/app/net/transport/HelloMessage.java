/*
 * A Packet whose id is fixed at 2.
 */
package app.net.transport;

public class HelloMessage extends Packet {

	public HelloMessage() {
		super(2);
	}
}
