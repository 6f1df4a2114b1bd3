/*
 * Empty request packet whose only constructor fixes packet type 65624.
 */
package app.server.request;

import app.net.transport.Packet;

public class ReferralRequest extends Packet {

    public ReferralRequest() {
        super(65624);
    }
    
}
