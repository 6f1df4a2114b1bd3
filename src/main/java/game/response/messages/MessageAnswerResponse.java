package game.response.messages;

import app.net.transport.Packet;

/**
 * Reply to NaviMessageAnswerRequest; it carries no accessors.
 */
public class MessageAnswerResponse extends Packet {

    public MessageAnswerResponse() {
        super(131089);
    }

}
