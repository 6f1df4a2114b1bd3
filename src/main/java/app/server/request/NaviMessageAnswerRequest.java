package app.server.request;

import app.net.transport.Packet;

/**
 * Answers a navigation message from the server; MessageAnswerRequest puts the message and answer
 * ids into its default attribute.
 */
public class NaviMessageAnswerRequest extends Packet {

    public NaviMessageAnswerRequest() {
        super(65553);
    }

}
