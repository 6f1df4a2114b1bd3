package app.server.request;

import app.net.transport.Packet;

/**
 * Type code only: the account and nickname check that UnauthorizedRequest fills; the server
 * answers with a NicknameResponse.
 */
public class NicknameCheckRequest extends Packet {

    public NicknameCheckRequest() {
        super(65567);
    }
}
