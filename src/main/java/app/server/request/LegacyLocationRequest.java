/*
 * Deprecated empty request packet whose only constructor fixes packet type 65565.
 */
package app.server.request;

import app.net.transport.Packet;

@Deprecated
public class LegacyLocationRequest extends Packet {

    public LegacyLocationRequest() {
        super(65565);
    }

}
