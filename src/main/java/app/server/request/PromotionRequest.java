/*
 * Empty request packet whose only constructor fixes packet type 65636.
 */
package app.server.request;

import app.net.transport.Packet;

public class PromotionRequest extends Packet {

    public PromotionRequest() {
        super(65636);
    }
}
