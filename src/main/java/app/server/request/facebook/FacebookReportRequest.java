/*
 * Packet subclass with no accessors, identified only by its fixed type code.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookReportRequest extends Packet {

	public FacebookReportRequest() {
		super(1114156);
	}
}
