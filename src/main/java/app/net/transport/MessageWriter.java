/*
 * Declares writeTo2, which writes one Packet to an OutputStream, and inherits the Flags constants.
 */
package app.net.transport;

import java.io.IOException;
import java.io.OutputStream;

public interface MessageWriter extends Flags {

	public void writeTo2(Packet message, OutputStream os) throws IOException;
}
