/*
 * Abstract Packet subclass whose constructor passes the caller's packet type through unchanged.
 */
package app.server.request;

import app.net.transport.Packet;

public abstract class BaseRequest extends Packet {

    public BaseRequest(int packetType) {
        super(packetType);
    }
}
