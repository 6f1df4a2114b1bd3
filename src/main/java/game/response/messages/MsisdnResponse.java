/*
 * Packet of type 131172 that exposes the msisdn string from its default attribute.
 */
package game.response.messages;

import app.net.transport.Packet;

public class MsisdnResponse extends Packet {

    public MsisdnResponse() {
        super(131172);
    }

    public String getMsisdn() {
        return (String) this.getDefaultAttribute().entries.get("msisdn");
    }

}
