/*
 * Empty request packet whose only constructor fixes packet type 65569.
 */
package app.server.request;

import app.net.transport.Packet;

public class FeedbackRequest extends Packet {

    public FeedbackRequest() {
        super(65569);
    }

}
